/*
 * Hands HTTP request and response records and BI event messages to native logging, using thin
 * static wrappers around native methods. The two nested parameter classes carry the record fields.
 * They let the caller walk the headers in insertion order: call getHeadersSize, then
 * resetHeadersIndex, then getNextHeader once per header.
 */
package com.valsatec.ennor;

import app.util2.StringHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DevToolService {

  public static void init() {
    initNative();
  }

  public static native void initNative();

  public static void logHttpRequest(HttpRequestParams requestParams) {
    logHttpRequestNative(requestParams);
  }

  public static native void logHttpRequestNative(HttpRequestParams requestParams);

  public static void logHttpResponse(HttpRequestParams requestParams,
      HttpResponseParams responseParams) {
    logHttpResponseNative(requestParams, responseParams);
  }

  public static native void logHttpResponseNative(HttpRequestParams requestParams,
      HttpResponseParams responseParams);

  public static void logBIEvent(String message) {
    logBIEventNative(message);
  }

  public static native void logBIEventNative(String message);

  public static class HttpResponseParams {

    public HttpResponseParams(
        long status,
        long time,
        LinkedHashMap<String, String> headers,
        String body,
        long size,
        String contentType) {

      this.status = status;
      this.time = time;
      // The caller's map is stored as the same object, so later changes to it show up in
      // getHeadersSize and in header iteration.
      this.headers = headers;
      this.body = body;
      this.size = size;
      this.contentType = contentType;
    }

    public long status;
    public long time;
    public LinkedHashMap<String, String> headers;
    public String body;
    public long size;
    public String contentType;
    /**
     * Cursor shared by resetHeadersIndex and getNextHeader. It stays null until resetHeadersIndex
     * runs, so calling getNextHeader first throws NullPointerException.
     */
    public Iterator<Map.Entry<String, String>> headers_it;

    public long getHeadersSize() {
      return headers.size();
    }

    public void resetHeadersIndex() {
      // Each call starts a fresh pass from the first header. LinkedHashMap keeps insertion order,
      // so headers come back in the order they were put in. Changing the map after this call makes
      // the next iterator step throw ConcurrentModificationException.
      headers_it = headers.entrySet().iterator();
    }

    public String getNextHeader() {
      if (headers_it.hasNext()) {
        Map.Entry<String, String> header = headers_it.next();
        return StringHelper.concatThreeStrings(header.getKey(), ":", header.getValue());
      }
      // Once every header has been returned, further calls give an empty string instead of
      // throwing. Extra calls past getHeadersSize therefore do no harm.
      return "";
    }
  }

  public static class HttpRequestParams {

    public HttpRequestParams(
        long id,
        String method,
        String url,
        String payload,
        long time,
        LinkedHashMap<String, String> headers) {

      this.id = id;
      this.method = method;
      this.url = url;
      this.payload = payload;
      this.time = time;
      // Like the response class, this keeps the caller's map as is. The same reset-then-iterate
      // order applies to headers_it below.
      this.headers = headers;
    }

    public long id;
    public String method;
    public String url;
    public String payload;
    public long time;
    public LinkedHashMap<String, String> headers;
    public Iterator<Map.Entry<String, String>> headers_it;

    public long getId() {
      return id;
    }

    public String getMethod() {
      return method;
    }

    public String getUrl() {
      return url;
    }

    public String getPayload() {
      return payload;
    }

    public long getTime() {
      return time;
    }

    public long getHeadersSize() {
      return headers.size();
    }

    public void resetHeadersIndex() {
      headers_it = headers.entrySet().iterator();
    }

    /**
     * Same rules as the response class: resetHeadersIndex must come first, and an empty string
     * signals that the iterator is exhausted.
     */
    public String getNextHeader() {
      if (headers_it.hasNext()) {
        java.util.Map.Entry<String, String> header = headers_it.next();
        return StringHelper.concatThreeStrings(header.getKey(), ":", header.getValue());
      }
      return "";
    }
  }
}
