/*
 * Maps models to input objects and response data back to models, and exposes the class tokens of
 * the input and response types.
 */
package de.solnefen.kid.webservice.bridge;

public interface Bridge<R, I, O> {
    public Class<I> getInputClass();
    public Class<R> getResponseClass();
    public I toInput(O model);
    public O toObject(R data);
}
