/*
 * Does the same model-to-input and response-to-model conversions as Bridge, but without the class
 * tokens.
 */
package de.solnefen.kid.webservice.bridge;

public interface InternalBridge<R, I, O> {
    I toInput(O model);
    O toObject(R data);
}
