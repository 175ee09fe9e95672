/*
 * Reports an asynchronous outcome as a nullable value and a nullable error.
 */
package app.data.stream

interface ResultCallback<T> {
    fun onResult(data: T?, error: Throwable?)
}
