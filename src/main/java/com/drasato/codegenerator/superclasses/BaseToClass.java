/*
 * Empty class with no fields or methods, adding nothing beyond Object.
 */
package com.drasato.codegenerator.superclasses;

public class BaseToClass {

}
