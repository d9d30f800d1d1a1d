/*
 * Sends an XML string as a POST body through Apache HttpClient and returns the outcome as an
 * HttpResponseData. post sets the headers and a UTF-8 entity, logs the request and builds a fresh
 * client with connect and read timeouts. On status 200 it stores the body that readEntity reads;
 * on any other status it stores only the status code. Socket errors are logged through Logger and
 * rethrown, and the request is aborted in every case.
 */
package com.seldenia.sdk.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.seldenia.sdk.log.Logger;

public class HttpConnection {
    /**
     * In milliseconds: 20 s to connect and 30 s to wait for data, applied to each client that post
     * creates.
     */
    public static final Integer connectTimeout = 20 * 1000;
    public static final Integer socketTimeout = 30 * 1000;

    @SneakyThrows
    public static HttpResponseData post(HttpPost request, String str) throws IOException {
        HttpResponseData httpResponseData = new HttpResponseData();
        try {
            request.addHeader("Content-Type", "text/xml; charset=utf-8");
            request.addHeader("Connection", "Keep-Alive");
            request.addHeader("User-Agent", "Openwave");
            // This header is what makes the gzip branch in readEntity reachable.
            request.addHeader("Accept-Encoding", "gzip");
            StringEntity requestEntity = new StringEntity(str, "UTF-8");
            request.setEntity(requestEntity);
            logRequest(request);
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
            // A new client is created per call, so no connection state carries over from one post
            // to the next.
            HttpClient connection = new DefaultHttpClient(params);
            // The timeouts are set both on the params given to the constructor and on the client's
            // own params: 20000 ms to connect and 30000 ms for socket reads.
            connection.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, connectTimeout);
            connection.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, socketTimeout);
            HttpResponse response = null;

            response = connection.execute(request);
            // A null response is handled as a timeout.
            if (response == null) {
                throw new SocketTimeoutException();
            }
            // Only 200 counts as success. Any other status, including other 2xx codes, leaves the
            // body null and records the code as text; for example, 404 becomes "404".
            if (response.getStatusLine().getStatusCode() == 200) {
                byte[] body = readEntity(response.getEntity());
                httpResponseData.setBody(body);
            } else {
                httpResponseData.setResultCode(response.getStatusLine().getStatusCode() + "");
                Logger.info("info", "Server or Net exception \uff0chttp response code==\uff1a" + response.getStatusLine().getStatusCode());
            }
        } catch (SocketException e) {
            Logger.error("HttpConnection", "", e);
            // The logged exception carries the details, while the one thrown to the caller carries
            // only its type.
            throw new SocketException();
        } catch (SocketTimeoutException e) {
            Logger.error("HttpConnection", "", e);
            throw new SocketTimeoutException();
        } finally {
            // This also runs on success, but the body has already been copied into
            // httpResponseData by then.
            request.abort();
        }
        return httpResponseData;
    }

    /**
     * Logs the URI and each header at verbose level; post calls it after adding the headers and
     * entity and before executing the request.
     */
    public static void logRequest(HttpPost request) {
        Logger.verbose("HttpConnetion", "URL=" + request.getURI());
        Header[] headers = request.getAllHeaders();
        for (int i = 0; i < headers.length; i++) {
            Logger.verbose("HttpConnection", headers[i].getName() + " :  " + headers[i].getValue());
        }

    }

    /**
     * Lombok's SneakyThrows lets the rethrown IOException leave this method without a throws
     * clause.
     */
    @SneakyThrows
    protected static byte[] readEntity(HttpEntity entity) {
        byte[] result = null;
        try {
            InputStream stream = entity.getContent();
            InputStreamReader reader = null;
            GZIPInputStream gzaipStream = null;
            Header contentEncoding = entity.getContentEncoding();
            if (contentEncoding != null) {
                HeaderElement[] codecs = contentEncoding.getElements();

                // Checks each Content-Encoding element and wraps the stream in gzip only on a
                // case-insensitive gzip match; any other encoding is read as-is.
                for (int i = 0; i < codecs.length; i++) {
                    if (codecs[i].getName().equalsIgnoreCase("gzip")) {
                        gzaipStream = new GZIPInputStream(stream);
                        break;

                    }
                }
            }
            if (gzaipStream != null) {
                // Without a charset, InputStreamReader decodes with the platform default, and
                // getBytes below re-encodes with the same default. The returned bytes are
                // therefore in the default charset.
                reader = new InputStreamReader(gzaipStream);
            } else {
                reader = new InputStreamReader(stream);
            }
            BufferedReader bufferReader = new BufferedReader(reader);
            char[] buf = new char[4096];
            int n;
            StringBuffer content = new StringBuffer();
            while ((n = bufferReader.read(buf)) != -1) {
                content.append(buf, 0, n);
            }
            bufferReader.close();
            reader.close();
            if (gzaipStream != null) {
                gzaipStream.close();
            }

            stream.close();

            result = content.toString().getBytes();

        } catch (IOException e) {
            e.printStackTrace();
            // An IOException reaches post, while any other exception is printed and leaves result
            // null, so post then stores a null body for a 200 response.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }
}
