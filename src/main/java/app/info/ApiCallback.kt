/*
 * Receives the result of a queued call: the response, or an error code and message.
 */
package app.info

interface ApiCallback<T> {
    fun onSuccess(response: T)

    fun onError(code: Int, message: String)
}
