package listener

/**
 * Result of an asynchronous call of the exported services: exactly one of the two is called.
 */
interface ResultListener<T> {
    fun onSuccess(result: T)

    fun onError(t: Throwable)
}
