/*
 * Empty BaseToClass subtype that serves as the type bound for BaseOracleDbEntityClass.
 */
package com.drasato.codegenerator.superclasses.oracle;

import com.drasato.codegenerator.superclasses.BaseToClass;

public class BaseOracleToClass extends BaseToClass {

}
