/*
 * Wraps another SSLSocketFactory. Both cipher-suite queries pass straight through to it. Every
 * createSocket overload hands the new socket to patch before returning it, so no way of getting a
 * socket from this factory skips the protocol setting.
 */
package com.eldetra.rest.tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Delegates to the given factory and enables TLS 1.2 on every socket it makes, which API 16 to 21
 * support but leave off by default.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
            patch(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket =
            patch(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            patch(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket =
            patch(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            patch(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * patch replaces the enabled protocol list rather than adding to it, so each SSLSocket from
     * here offers TLS 1.2 alone. A socket that is not an SSLSocket is returned unchanged.
     */
    private fun patch(s: Socket): Socket {
        if (s is SSLSocket) {
            s.enabledProtocols = arrayOf("TLSv1.2")
        }
        return s
    }
}
