/*
 * Performs one HTTP GET or POST with HttpURLConnection and returns the status with an unread body
 * stream, or null on any exception. Loading the class replaces the process-wide default HTTPS
 * socket factory with one that wraps a default TLS context. That factory limits each SSL socket it
 * makes to TLSv1.1 and TLSv1.2. For a POST, writeBody sends a URL-encoded form before the response
 * code is read.
 */
package network.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import app.landing.ResourceUtils;
import core.util.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class UrlClient {

    static {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing all nulls uses the platform's default key managers, trust managers and
            // random source.
            sc.init(null, null, null);
            // This setting is global: it reaches every HttpsURLConnection in the process that uses
            // the default factory, not only this class's. If getInstance or init throws, the
            // default is left unchanged and the trace is printed.
            HttpsURLConnection.setDefaultSSLSocketFactory(
                    new SSLSocketFactory() {
                        SSLSocketFactory localSSLSocketFactory = sc.getSocketFactory();
                        // Only SSL sockets are restricted, and a plain socket or null is returned
                        // unchanged. setEnabledProtocols throws IllegalArgumentException if the
                        // provider supports neither version.
                        private Socket enableTls(Socket socket) {
                            if (socket != null && (socket instanceof SSLSocket)) {
                                ((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1.1", "TLSv1.2" });
                            }
                            return socket;
                        }

                        @Override
                        public Socket createSocket(String host, int port)
                                throws IOException {
                            // Each of the five createSocket overloads delegates to the wrapped
                            // factory and then passes its result through enableTls. No socket from
                            // this factory skips the protocol limit.
                            return enableTls(this.localSSLSocketFactory.createSocket(host, port));
                        }

                        @Override
                        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                                throws IOException {
                            return enableTls(this.localSSLSocketFactory.createSocket(host, port, localHost, localPort));
                        }

                        @Override
                        public Socket createSocket(InetAddress host, int port)
                                throws IOException {
                            return enableTls(this.localSSLSocketFactory.createSocket(host, port));
                        }

                        @Override
                        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                                throws IOException {
                            return enableTls(this.localSSLSocketFactory.createSocket(address, port, localAddress, localPort));
                        }

                        @Override
                        public Socket createSocket(Socket s, String host, int port, boolean autoClose)
                                throws IOException {
                            return enableTls(this.localSSLSocketFactory.createSocket(s, host, port, autoClose));
                        }

                        @Override
                        public String[] getDefaultCipherSuites() {
                            // Cipher suites come straight from the wrapped factory; only protocols
                            // are limited.
                            return this.localSSLSocketFactory.getDefaultCipherSuites();
                        }

                        @Override
                        public String[] getSupportedCipherSuites() {
                            return this.localSSLSocketFactory.getSupportedCipherSuites();
                        }
                    });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * timeoutMs applies separately to connecting and to each blocking read, so a slow response can
     * take longer than timeoutMs in total.
     */
    public HttpResponse performRequest(HttpRequest request, int timeoutMs) {
        try {
            URL url = new URL(request.getUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            List<NameValue> headers = request.headers;
            if (headers != null) {
                for (NameValue header : headers) {
                    // Headers are applied in list order. A repeated name overwrites the earlier
                    // value, because setRequestProperty replaces it.
                    conn.setRequestProperty((String) header.first, (String) header.second);
                }
            }
            // Any method other than GET is sent as POST, but only Method.POST gets a body.
            conn.setRequestMethod(request.method == HttpRequest.Method.GET ? "GET" : "POST");
            // The timeouts are set before the body is written, as opening the output stream
            // connects.
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            if (request.method == HttpRequest.Method.POST) {
                writeBody(conn, request);
            }

            conn.connect();
            int statusCode = conn.getResponseCode();
            Logger.info("URLClient",  "statusCode:" + statusCode);
            // Any status other than 200, including 204 or another 2xx, returns a response with a
            // null stream. Callers must check the code before reading.
            if (statusCode != 200) {
                return new HttpResponse(statusCode, null);
            }
            InputStream resultStream = conn.getInputStream();
            // A Content-Encoding containing "gzip", for example "gzip" or "x-gzip", wraps the body
            // in a GZIPInputStream so callers read decompressed bytes. Other encodings pass
            // through raw.
            if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                String contentEncoding = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.indexOf("gzip") >= 0) {
                    InputStream zipStream = conn.getInputStream();
                    resultStream = new GZIPInputStream(zipStream);
                }
            }
            conn.getContentLength();

            // The stream is returned unread and the connection is left open; closing it is up to
            // the caller.
            return new HttpResponse(statusCode, resultStream);
        } catch (Exception e) {
            // A bad URL, timeout or I/O error is logged and null is returned. Null therefore means
            // failure, not a status.
            Logger.errorWithThrowable("URLClient",  "performRequest", e);
            return null;
        }
    }

    /**
     * Writes the request parameters as a URL-encoded form body.
     */
    public final void writeBody(HttpURLConnection conn, HttpRequest request) throws IOException {
        // Parameters with a null or empty name or value are dropped. A failed write is thrown on,
        // so performRequest returns null.
        OutputStreamWriter output = null;
        try {
            // Output mode is set before the empty check, so a POST with no parameters writes no
            // body.
            conn.setDoOutput(true);
            List<NameValue> params = request.params;
            if (params != null && params.size() > 0) {
                StringBuilder paramBuilder = new StringBuilder();
                for (int i = 0; i < params.size(); i++) {
                    NameValue nameValue = params.get(i);
                    if (nameValue != null) {
                        if (TextUtils.isEmpty((String) nameValue.first) || TextUtils.isEmpty((String) nameValue.second)) {
                            continue;
                        }
                        // A name "q" with value "a b&c" becomes "q=a+b%26c". Pairs are joined with
                        // "&", and the trailing one is cut below, so [("a","1"),("b","2")] becomes
                        // "a=1&b=2".
                        String key = URLEncoder.encode((String) nameValue.first, "UTF8");
                        String value = URLEncoder.encode((String) nameValue.second, "UTF8");
                        paramBuilder.append(key);
                        paramBuilder.append("=");
                        paramBuilder.append(value);
                        paramBuilder.append("&");
                    }
                }
                // If every parameter was skipped, the builder stays empty and an empty body is
                // still written.
                if (paramBuilder.length() > 0) {
                    paramBuilder = paramBuilder.deleteCharAt(paramBuilder.length() - 1);
                }
                output = new OutputStreamWriter(conn.getOutputStream());
                output.write(paramBuilder.toString());
                output.flush();
            }
        } finally {
            // Runs on the error path too. Closing the writer also closes the connection's output
            // stream.
            ResourceUtils.closeQuietly(output);
        }

    }

}
