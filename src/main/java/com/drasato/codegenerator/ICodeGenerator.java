/*
 * Interface with one parameterless void method, so any results must come through implementations'
 * side effects or state.
 */
package com.drasato.codegenerator;

public interface ICodeGenerator {
	public void generateCode();
}
