/*
 * Proxy selector that sends every connection direct, rejects null URIs and ignores connection
 * failures.
 */
package app.proxy

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object NoProxySelector : ProxySelector() {

    override fun select(uri: URI?): List<Proxy> {
        // A null URI throws IllegalArgumentException, matching the ProxySelector contract.
        requireNotNull(uri) { "uri must not be null" }
        return listOf(Proxy.NO_PROXY)
    }

    override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) = Unit
}
