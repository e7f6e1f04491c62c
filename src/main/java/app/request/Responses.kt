package app.request

import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** The Java type of T, generics included. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> javaTypeOf(): Type = typeOf<T>().javaType

/** The envelope's data as T (see HttpRequest). */
inline fun <reified T> HttpRequest.toObservableResponse(): ResponseObservable<T> =
    toObservableResponse(javaTypeOf<T>())

inline fun <reified T> HttpRequest.asResponse(): ResponseObservable<T> =
    toObservableResponse(javaTypeOf<T>())

/** The envelope's code of a failed answer, the HTTP status without one, else -1. */
fun Throwable.errorCode(): Int = (this as? ResponseException)?.code ?: -1

/** The data a failed answer carried, parsed to the asked type (null when it did not parse). */
fun Throwable.errorData(): Any? = (this as? ResponseException)?.data

/** Text to show for a failed request. */
fun Throwable.errorMessage(): String = when (this) {
    is ResponseException -> msg.orEmpty().ifEmpty { "请求失败($code)" }
    is SocketTimeoutException -> "网络连接超时，请稍后重试"
    is IOException -> "网络连接失败，请检查网络"
    else -> message ?: toString()
}
