/*
 * Declares a single conversion from an InputElement to a ConversionResult.
 */
package app.compose.converter;

import descriptors.ConversionResult;

import elements.InputElement;

public interface ResultConverter {

    ConversionResult convert(final InputElement input);
}
