// Stand-in for OkGo's HttpHeaders (com.lzy.okgo, not served): the request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
