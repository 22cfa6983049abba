/*
 * Empty abstract base extended by the single-object parsers; it shares no code.
 */
package com.galvenix.model.parser;

public abstract class BaseParser {

}
