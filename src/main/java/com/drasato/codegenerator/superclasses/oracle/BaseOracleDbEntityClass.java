/*
 * Reads Oracle sequence values through a new OracleSequence built on the inherited connection,
 * logs each value at debug level and returns it as a BigDecimal. The no-argument forms build the
 * sequence name from dbEntityName and delegate to the named forms.
 */
package com.drasato.codegenerator.superclasses.oracle;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.BaseDbEntityClass;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * BaseDbEntityClass subclass that adds access to Oracle sequences.
 * The default sequence of an entity is named "S_" followed by the entity name.
 */
public abstract class BaseOracleDbEntityClass<T extends BaseOracleToClass> extends BaseDbEntityClass<T> {

	protected static final Logger log = Logger.getLogger(BaseOracleDbEntityClass.class);
	


	public BigDecimal getNextval() throws GDAOException {
		// For an entity named ORDERS the name becomes S_ORDERS, with no change of case.
		String sequenceName = "S_"+dbEntityName;
		return getNextval(sequenceName);
	}
	
	public BigDecimal getCurrval() throws GDAOException {
		String sequenceName = "S_"+dbEntityName;
		return getCurrval(sequenceName);
	}

	public BigDecimal getNextval (String sequenceName) throws GDAOException {
		// A fresh OracleSequence is created on every call, so no sequence object is kept between
		// calls.
		OracleSequence oracleSequence = new OracleSequence(connection, sequenceName);
		Long nextValue = oracleSequence.getNextval();
		log.debug("Obtained next " + sequenceName + " sequence value:"
				+ nextValue);
		// The Long is unboxed to a long, so the BigDecimal holds the exact integer value.
		return new BigDecimal(nextValue);
	}

	public BigDecimal getCurrval(String sequenceName) throws GDAOException {
		OracleSequence os = new OracleSequence(connection, sequenceName);
		Long currValue = os.getCurrval();
		log.debug("Obtained current " + sequenceName + " sequence value:"
				+ currValue);
		return new BigDecimal(currValue);
	}

}
