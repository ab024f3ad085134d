/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package app.mivaria;

public interface ResultCallback<T> {
    void accept(T arg);
}
