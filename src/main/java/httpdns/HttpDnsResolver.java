/*
 * Resolves a host name over HTTP, either as DNS wire-format queries to a dns-query endpoint (DoH)
 * or as a signed query to a resolve or svc_meta endpoint, and maps failures to integer error
 * codes. resolve is the entry point: it chooses primary or fallback servers from the shared
 * DnsSettings and keeps its consecutive-failure counter. resolveWithFallback runs an optional
 * short-timeout attempt and then a full-timeout attempt. resolveDoh and resolveHttp walk the
 * server list in order and stop at the first server that yields a positive status. Exceptions
 * become codes through errorCodeOf, which also reads back the "response: <code>" message that
 * parseDohResponse throws.
 */
package httpdns;

import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import dnsmessage.DnsMessage;
import dnsmessage.DnsQuestion;
import dnsname.DnsNameCodec;
import dnsrecord.ARecord;
import dnsrecord.AaaaRecord;
import dnsrecord.DnsRecord;
import sdk.HttpDnsConfig;
import sdk.HttpDnsHeaderConfig;
import sdk.HttpDnsSdk;
import util.Ipv6Switch;
import util.Logger2;
import util.SignUtil;

public class HttpDnsResolver {
  /**
   * Sent as the Accept header value of every DoH request built by buildDohRequest.
   */
  public static final MediaType DNS_MEDIA_TYPE = MediaType.e("application/dns-message");
  /**
   * Shared base client; resolveDoh derives a separately configured client from it for each server
   * it tries.
   */
  public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder().build();

  // ====================================
  //           HTTP RESOLVER            |
  // ====================================

  public static class DnsResult {
    /**
     * Per-query outcome in resolveDoh: one instance per record type asked, holding parsed
     * addresses or the exception that ended the call.
     */
    public List<InetAddress> addresses = new ArrayList<>();
    public Long ttl;
    public DnsRecord.RecordType type;
    /**
     * Set by resolveDoh to 200 when addresses were found, or to a code of 200 or more derived from
     * the exception, such as an HTTP status.
     */
    public int errorCode;
    /**
     * Holds codes below 200 (usually negative) derived from the exception; resolveDoh uses the
     * first negative one only when no result produced a positive code.
     */
    public int fallbackErrorCode;
    public long timeMillis;
    public Exception exception;

    public DnsResult(DnsRecord.RecordType type) {
      this.type = type;
    }
  }

  /**
   * Maps an exception to a fixed code by type, testing subclasses before their parents. A null or
   * unrecognised exception gives -1.
   */
  public static int errorCodeOf(Exception e) {
    if (e instanceof SSLHandshakeException) {
      return -148;
    } else if (e instanceof SSLKeyException) {
      return -149;
    } else if (e instanceof SSLProtocolException) {
      return -107;
    } else if (e instanceof SSLPeerUnverifiedException) {
      return -153;
    } else if (e instanceof UnknownHostException) {
      return -105;
    } else if (e instanceof ConnectException) {
      // ConnectException is a SocketException subclass, so it must be tested before the
      // SocketException branch; its message or its cause's message can refine -104 into a more
      // specific code.
      return causeErrorCodeOf(e, -104);
    } else if (e instanceof PortUnreachableException) {
      return -108;
    } else if (e instanceof NoRouteToHostException) {
      return -109;
    } else if (e instanceof BindException) {
      return -147;
    } else if (e instanceof SocketException) {
      // Generic socket errors start at -15, and messageErrorCodeOf may replace that with a code
      // found in the message text.
      return causeErrorCodeOf(e, -15);
    } else if (e instanceof MalformedURLException) {
      return -300;
    } else if (e instanceof SocketTimeoutException) {
      return -118;
    } else if (e instanceof ProtocolException) {
      return -901;
    } else if (e instanceof HttpRetryException) {
      // A redirect-limit message gives -310; any other retry exception, including one with no
      // message, gives -196.
      String message = e.getMessage();
      if (TextUtils.isEmpty(message) || !message.contains("Too many follow-up requests")) {
        return -196;
      }
      return -310;
    } else if (e instanceof UnknownServiceException) {
      return -902;
    } else if (e instanceof IOException) {
      String message = e.getMessage();
      // Reads back the status from messages such as "response: 503 Service Unavailable":
      // indexOf(": ") is 8, so start is 9, the next space after 10 is at 13, and substring(9,
      // 13).trim() yields 503.
      if (!TextUtils.isEmpty(message) && message.contains("response:")) {
        // 状态码位于": "之后的第一个空格之前
        int start = message.indexOf(": ") + 1;
        int end = message.indexOf(" ", start + 1);
        String stringCode =
            message.substring(start, end > start ? end : message.length()).trim();
        try {
          return Integer.parseInt(stringCode);
        } catch (Throwable throwable) {
          // A non-numeric token after the colon, such as the text of some other IOException that
          // contains "response:", falls back to -1.
          return -1;
        }
      }
    }

    // error code unknown
    return -1;
  }

  /**
   * Tries the exception's own message first and looks at its cause only when that gave the
   * default. Any throwable raised while doing so is swallowed and the default returned.
   */
  public static int causeErrorCodeOf(Exception e, int defaultErrorCode) {
    if (e == null) {
      return defaultErrorCode;
    }

    try {
      int errorCode = messageErrorCodeOf(e.getMessage(), defaultErrorCode);
      if (errorCode == defaultErrorCode) {
        Throwable cause = e.getCause();
        if (cause != null) {
          String message = cause.getMessage();
          if (!TextUtils.isEmpty(message)) {
            errorCode = messageErrorCodeOf(message, defaultErrorCode);
          }
        }
      }
      return errorCode;
    } catch (Throwable t) {
      return defaultErrorCode;
    }
  }

  /**
   * Substring matching in a fixed order, so the first listed pattern found wins; an empty or null
   * message, or one matching nothing, returns the default unchanged.
   */
  public static int messageErrorCodeOf(String message, int defaultErrorCode) {
    if (!TextUtils.isEmpty(message)) {
      if (message.contains("ECONNRESET")
          || message.contains("Connection reset")
          || message.contains("reset by peer")) {
        return -101;
      } else if (message.contains("ECONNREFUSED")) {
        return -102;
      } else if (message.contains("CONNECTION_ABORTED") || message.contains("connection abort")) {
        return -103;
      } else if (message.contains("ENETDOWN") || message.contains("Network is unreachable")) {
        return -106;
      } else if (message.contains("EHOSTUNREACH") || message.contains("ENETUNREACH")) {
        return -109;
      } else if (message.contains("EADDRNOTAVAIL")) {
        return -108;
      } else if (message.contains("EADDRINUSE")) {
        return -147;
      }
    }
    return defaultErrorCode;
  }

  /**
   * 解析DoH响应，返回A/AAAA记录中的地址及最小ttl
   */
  public static Pair<List<InetAddress>, Long> parseDohResponse(String host, Response response)
      throws IOException {
    // 既不是缓存响应也不是h2响应时记录警告
    if (response.cacheResponse() == null && response.protocol() != Protocol.HTTP_2) {
      Platform.get().log(5, "Incorrect protocol: " + response.protocol(), null);
    }
    try {
      // The message format "response: <code> <message>" is what errorCodeOf parses back into the
      // HTTP status.
      if (!response.isSuccessful()) {
        throw new IOException("response: " + response.code() + " " + response.message());
      }

      ResponseBody body = response.body();
      // 若响应大小超过64KB，则抛出异常
      if (body.contentLength() > 64 * 1024) {
        throw new IOException("response size exceeds limit (" + 64 * 1024 + " bytes): " + body.contentLength() + " bytes");
      }

      DnsMessage message = new DnsMessage(body.h().V());

      List<InetAddress> addresses = new ArrayList<>();
      List<DnsRecord> answers = new ArrayList<>(message.answers.size());
      answers.addAll(message.answers);

      // Only A and AAAA answers contribute addresses, and only when their rdata has the matching
      // record class; CNAME and other answers are skipped here.
      int n = answers.size();
      for (int i = 0; i < n; i++) {
        DnsRecord record = answers.get(i);
        if (record.type != DnsRecord.RecordType.A && record.type != DnsRecord.RecordType.AAAA) {
          continue;
        }

        if (record.rdata instanceof ARecord) {
          addresses.add(((ARecord) record.rdata).getInetAddress());
        }

        if (record.rdata instanceof AaaaRecord) {
          addresses.add(((AaaaRecord) record.rdata).getInetAddress());
        }
      }

      if (Logger2.level <= 3) {
        Logger2.log("veHttpDns", message.describe());
      }

      // A negative message TTL means none was set, so the minimum over all answers (including
      // non-address ones) is computed and stored back in the message. With answer TTLs 300 and 60
      // the result is 60; with no answers it stays Long.MAX_VALUE.
      long expire = message.ttl;
      if (expire < 0) {
        message.ttl = Long.MAX_VALUE;
        for (DnsRecord record : message.answers) {
          message.ttl = Math.min(message.ttl, record.ttl);
        }
        expire = message.ttl;
      }

      return new Pair<>(addresses, expire);
    } finally {
      // Closing here releases the response on every path, including the size-limit and non-success
      // exceptions above.
      response.close();
    }
  }

  /**
   * Builds the full GET URL for the resolve or svc_meta endpoint. The signature covers the same
   * timestamp that is sent, so the two must come from the single value computed below.
   */
  public static String buildRequestUrl(
      String server, HttpDnsMode mode, String host, boolean isPlaintext) {
    StringBuilder url = new StringBuilder();
    // Server time plus 3,600,000 ms, so the timestamp is an expiry one hour ahead rather than the
    // current time.
    long timestamp =
        HttpDnsSdk.instance().serverTime()
            + 3600 * 1000; // SIGN的有效时间为1小时
    switch (mode) {
      case RESOLVE:
        // Sends 0 when the IPv6 switch is on and 1 when it is off; the same value goes into the
        // signature and the type parameter.
        int queryType = 0;
        if (!Ipv6Switch.enabled.get()) {
          queryType = 1;
        }
        // The order of these inputs, including the empty string in the fifth slot, determines the
        // signature, so it must not be rearranged.
        String signRes =
            SignUtil.sign(
                new String[] {
                  HttpDnsSdk.instance().config.getHttpdnsAccountID(),
                  HttpDnsSdk.instance().config.getHttpdnsSecretKey(),
                  String.valueOf(timestamp),
                  host,
                  "",
                  String.valueOf(queryType)
                });

        url.append(isPlaintext ? "http" : "https");
        url.append("://");
        url.append(server); // 设置HTTPDNS服务的服务端地址
        url.append("/resolve?");
        url.append("domain=");
        url.append(host) // 设置待解析的域名
            .append("&");
        url.append("type=");
        url.append(queryType).append("&");
        url.append("platform=");
        url.append("android").append("&");
        url.append("account_id=");
        url.append(HttpDnsSdk.instance().config.getHttpdnsAccountID()) // 设置HTTPDNS服务的账号ID
            .append("&");
        url.append("sign=");
        url.append(signRes) // 设置签名结果
            .append("&");
        url.append("timestamp=");
        url.append(timestamp);
        String appId = HttpDnsSdk.instance().appId;
        // The appid parameter is added only when the SDK has a non-empty app id, after timestamp.
        if (!TextUtils.isEmpty(appId)) {
          url.append("&");
          url.append("appid=");
          url.append(appId);
        }

        // 处理qs为amtag的情况
        HttpDnsConfig config = HttpDnsSdk.instance().config;
        // Extra query parameters come from a header config, and their values are appended as
        // given. Repeated values of the key amtag are joined into one parameter, for example ["a",
        // "b"] gives amtag=a/b. Every other key is appended once per non-empty value. Empty keys,
        // null or empty lists, and empty values are skipped.
        if (config instanceof HttpDnsHeaderConfig) {
          Map<String, List<String>> headers = ((HttpDnsHeaderConfig) config).queryParams();
          if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
              String key = entry.getKey();
              List<String> value = entry.getValue();
              if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                StringBuilder vBuilder = new StringBuilder();
                for (String v : value) {
                  if (!TextUtils.isEmpty(v)) {
                    if (key.equalsIgnoreCase("amtag")) {
                      vBuilder.append(v).append("/");
                    } else {
                      url.append("&").append(key).append("=").append(v);
                    }
                  }
                }
                if (key.equalsIgnoreCase("amtag") && vBuilder.length() > 0) {
                  url.append("&").append(key).append("=").append(vBuilder.substring(0, vBuilder.lastIndexOf("/")));
                }
              }
            }
          }
        }
        break;
      // Always uses https, ignoring isPlaintext, and does not use host. It signs the stored meta
      // timestamp together with the expiry timestamp.
      case SVCMETA:
        signRes =
            SignUtil.sign(
                new String[] {
                  HttpDnsSdk.instance().config.getHttpdnsSecretKey(),
                  String.valueOf(DnsSettings.getInstance().metaTimestamp.get()),
                  String.valueOf(timestamp),
                  HttpDnsSdk.instance().config.getHttpdnsAccountID()
                });

        url.append("https://");
        url.append(server); // 设置HTTPDNS服务的服务端地址
        url.append("/svc_meta?");
        url.append("&");
        url.append("account_id=");
        url.append(HttpDnsSdk.instance().config.getHttpdnsAccountID()) // 设置HTTPDNS服务的账号ID
            .append("&");
        url.append("timestamp=");
        url.append(timestamp).append("&");
        url.append("sign=");
        url.append(signRes).append("&");
        url.append("svc_meta_ts=");
        url.append(DnsSettings.getInstance().metaTimestamp.get()).append("&");
        url.append("platform=");
        url.append("android");
        break;
    }
    return url.toString();
  }

  /**
   * Tries each server in order, issuing an A query and, when IPv6 is on, an AAAA query in
   * parallel, and waits for all of them before judging the server. The returned DnsResponse is
   * shared across servers, so statusCode and errorCode set while handling an earlier server remain
   * unless overwritten.
   */
  public static DnsResponse resolveDoh(
      List<String> servers, int timeout, String host, boolean isPlaintext) {
    DnsResponse res = new DnsResponse();
    for (String server : servers) {
      Logger2.log("veHttpDns", "start doh resolve " + host + ", " + timeout + ", " + server);

      List<Call> calls = new ArrayList<>();
      List<DnsResult> results = new ArrayList<>();

      // A new client is built for each server because its settings depend on the timeout argument
      // as well as the DnsSettings timeout.
      OkHttpClient client =
          HTTP_CLIENT
              .newBuilder()
              .e(timeout, TimeUnit.MILLISECONDS)
              .T(DnsSettings.getInstance().getTimeout(), TimeUnit.MILLISECONDS)
              .build();
      // An A query is always sent; AAAA is added only when the IPv6 switch is on, so there are one
      // or two calls.
      calls.add(client.newCall(buildDohRequest(server, host, DnsRecord.RecordType.A, isPlaintext)));
      if (Ipv6Switch.enabled.get()) {
        calls.add(client.newCall(buildDohRequest(server, host, DnsRecord.RecordType.AAAA, isPlaintext)));
      }

      // The count equals the number of enqueued calls. await() has no time limit, and an interrupt
      // cancels the calls and returns without this server's results.
      CountDownLatch latch = new CountDownLatch(calls.size());
      for (int i = 0, n = calls.size(); i < n; i++) {
        calls.get(i).enqueue(new DohCallback(i, results, latch, host));
      }

      // 阻塞等待结果
      try {
        // The callbacks must count down once per call for this to return; results is filled by
        // those callbacks.
        latch.await();
      } catch (InterruptedException e) {
        for (Call call : calls) {
          call.cancel();
        }
        Thread.currentThread().interrupt();
        return res;
      }

      // 查找解析失败的错误码
      for (DnsResult result : results) {
        // Any addresses at all count as success (200), even if another record type failed. A
        // failure with a code of 200 or more, for example 503 parsed from "response: 503 ...", is
        // treated as a real HTTP status.
        if (!result.addresses.isEmpty()) {
          result.errorCode = 200;
        } else {
          int errno = errorCodeOf(result.exception);
          if (errno >= 200) {
            result.errorCode = errno;
          } else {
            result.fallbackErrorCode = errno;
          }
        }
        // statusCode takes the last positive code in list order. With A at 200 and AAAA at 503,
        // the one later in the list decides.
        if (result.errorCode > 0) {
          res.statusCode = result.errorCode;
        }
      }

      // 解析失败且真实错误码未设置时，用第一个小于0的错误码
      if (res.statusCode == 0) {
        for (DnsResult dnsResult : results) {
          int errorCode = dnsResult.fallbackErrorCode;
          // Only the first negative fallback code is kept. A -1 from an unknown or null exception
          // also qualifies.
          if (errorCode < 0) {
            res.errorCode = errorCode;
            break;
          }
        }
      }
      // results always reflects the last server tried. Any positive status, even a non-200 one,
      // stops trying further servers.
      res.results = results;
      if (res.statusCode > 0) {
        break;
      }
    }

    return res;
  }

  /**
   * Sends a signed GET to each server in order with HttpURLConnection and returns the first
   * positive HTTP status together with its body. The same DnsResponse is reused across servers, so
   * an errorCode from a failed earlier server can remain beside a later status.
   */
  public static DnsResponse resolveHttp(
      List<String> servers, int timeout, HttpDnsMode mode, String host, boolean isPlaintext) {
    DnsResponse result = new DnsResponse();
    for (String server : servers) {
      HttpURLConnection connection = null;
      InputStream is = null;
      BufferedReader reader = null;
      try {
        String requestUrl = buildRequestUrl(server, mode, host, isPlaintext);
        Logger2.log("veHttpDns", "start execute " + requestUrl);

        URL url = new URL(requestUrl);
        connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(DnsSettings.getInstance().getTimeout());
        // These headers are set on every request. The temporary-key pair is added only when the
        // config enables temporary authentication.
        connection.setRequestProperty("User-Agent", "trafficroute");
        // 临时账号鉴权方案
        if (HttpDnsSdk.instance().config.isTemporaryAuthentication()) {
          connection.setRequestProperty("X-HTTPDNS-Tmp-Key", "1");
          connection.setRequestProperty(
              "X-HTTPDNS-Key-Timestamp",
              String.valueOf(HttpDnsSdk.instance().config.getHttpdnsTemporaryKeyTimeStamp()));
        }

        // 处理header为am-tag的情况
        final HttpDnsConfig config = HttpDnsSdk.instance().config;
        // Custom headers are applied only in RESOLVE mode. Values of am-tag are joined with "/"
        // into a single header, while each non-empty value of any other key is added as a separate
        // header value.
        if (mode == HttpDnsMode.RESOLVE && config instanceof HttpDnsHeaderConfig) {
          Map<String, List<String>> headers = ((HttpDnsHeaderConfig) config).requestHeaders();
          if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
              String key = entry.getKey();
              List<String> value = entry.getValue();
              if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                StringBuilder vBuilder = new StringBuilder();
                for (String v : value) {
                  if (!TextUtils.isEmpty(v)) {
                    if (key.equalsIgnoreCase("am-tag")) {
                      vBuilder.append(v).append("/");
                    } else {
                      connection.addRequestProperty(key, v);
                    }
                  }
                }
                if (key.equalsIgnoreCase("am-tag") && vBuilder.length() > 0) {
                  connection.setRequestProperty(key, vBuilder.substring(0, vBuilder.lastIndexOf("/")));
                }
              }
            }
          }
        }

        StringBuilder body = new StringBuilder();
        // Any status is recorded, but the body is read only for 200; for other statuses the body
        // stays empty.
        result.statusCode = connection.getResponseCode();
        if (result.statusCode == 200) {
          is = connection.getInputStream();
          reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
          String line;
          // readLine drops line terminators, so a multi-line body is concatenated without
          // separators.
          while ((line = reader.readLine()) != null) {
            body.append(line);
          }
        }

        result.body = body.toString();
      } catch (IOException e) {
        Logger2.log("veHttpDns", "httpdns request exception: " + e.getMessage());

        // On an exception statusCode keeps its previous value, which is 0 unless an earlier server
        // set it, so the loop moves on to the next server.
        result.errorCode = errorCodeOf(e);
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
        try {
          if (reader != null) {
            reader.close();
          }
          if (is != null) {
            is.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      // A positive status, including 4xx or 5xx, ends the search; only exceptions advance to the
      // next server.
      if (result.statusCode > 0) {
        break;
      }
    }
    return result;
  }

  /**
   * With health check on, first tries all servers with a 300 ms timeout. A second pass with the
   * DnsSettings timeout runs only if there was no fast attempt or it produced statusCode 0. DoH is
   * used only when it is enabled and the mode is RESOLVE; svc_meta always goes through
   * resolveHttp.
   */
  public static DnsResponse resolveWithFallback(
      List<String> servers,
      boolean enableHealthCheck,
      HttpDnsMode mode,
      String host,
      boolean dohEnabled,
      boolean isPlaintext) {
    DnsResponse fastResponse = null;

    // 快速重试
    if (enableHealthCheck) {
      if (dohEnabled && mode == HttpDnsMode.RESOLVE) {
        fastResponse =
            resolveDoh(servers, 300, host, isPlaintext);
      } else {
        fastResponse =
            resolveHttp(
                servers, 300, mode, host, isPlaintext);
      }
    }

    // 二次普通重试
    if (dohEnabled && mode == HttpDnsMode.RESOLVE) {
      if (fastResponse == null || fastResponse.statusCode == 0) {
        return resolveDoh(servers, DnsSettings.getInstance().getTimeout(), host, isPlaintext);
      }
    } else {
      if (fastResponse == null || fastResponse.statusCode == 0) {
        return resolveHttp(
            servers, DnsSettings.getInstance().getTimeout(), mode, host, isPlaintext);
      }
    }

    // Reached only when the fast attempt got a nonzero status, so the slow pass is skipped.
    return fastResponse;
  }

  /**
   * Chooses the server list by the shared failure counter. After three consecutive primary
   * failures, and when fallback servers exist, primaries are skipped entirely until the counter is
   * reset elsewhere.
   */
  public static DnsResponse resolve(HttpDnsMode mode, String host, boolean dohEnabled, boolean isPlaintext) {
    DnsResponse result;
    // 失败次数达到3次时直接使用备份IP
    if (!DnsSettings.getInstance().fallbackServers.isEmpty()
        && DnsSettings.getInstance().failCount.get() >= 3) {
      // The fallback path skips the fast attempt and neither resets nor increments failCount.
      result =
          resolveWithFallback(
              DnsSettings.getInstance().fallbackServers,
              false,
              mode,
              host,
              dohEnabled,
              isPlaintext);
    } else {
      result =
          resolveWithFallback(
              DnsSettings.getInstance().primaryServers, true, mode, host, dohEnabled, isPlaintext);

      DnsSettings settings = DnsSettings.getInstance();
      // Any positive status from primaries resets the counter, so three failures must be
      // consecutive.
      if (result != null && result.statusCode > 0) {
        settings.failCount.set(0);
      } else {
        // 连续失败达到3次时发送延迟消息
        if (settings.failCount.incrementAndGet() >= 3) {
          // Each failure at a count of 3 or more posts another message with what 20, carrying the
          // settings object to the SDK handler after 180000 ms (three minutes).
          Message msg = Message.obtain();
          msg.what = 20;
          msg.obj = settings;

          HttpDnsSdk.instance()
              .handler
              .sendMessageDelayed(msg, 180000L);
        }
      }

      // 主IP解析失败时，使用备份IP进行解析
      if (!DnsSettings.getInstance().fallbackServers.isEmpty()) {
        // Fallback servers are tried in the same call only when primaries produced no status; a
        // positive error status from a primary is returned as is.
        if (result == null || result.statusCode == 0) {
          result =
              resolveWithFallback(
                  DnsSettings.getInstance().fallbackServers,
                  false,
                  mode,
                  host,
                  dohEnabled,
                  isPlaintext);
        }
      }
    }

    return result;
  }

  public static Request buildDohRequest(
      String server, String host, DnsRecord.RecordType recordType, boolean isPlaintext) {
    Request.Builder builder = new Request.Builder().f("Accept", DNS_MEDIA_TYPE.toString());

    String scheme = isPlaintext ? "http" : "https";
    HttpUrl httpUrl = HttpUrl.m(String.format("%s://%s/dns-query", scheme, server));

    // The question list is created with room for one entry and holds exactly this question.
    DnsQuestion question = new DnsQuestion(DnsNameCodec.encode(host), recordType, DnsRecord.DnsClass.IN);
    DnsMessage.DnsMessageBuilder msgBuilder = DnsMessage.builder();

    List<DnsQuestion> questions = new ArrayList<>(1);
    msgBuilder.questions = questions;
    msgBuilder.questions.add(question);
    msgBuilder.recursionDesired = true;
    // toBytes() is cloned before encoding, so the message's own byte array is not the one handed
    // to Base64.
    String dns =
        Base64.encodeToString(new DnsMessage(msgBuilder).toBytes().clone(), 11);

    builder
        .o(httpUrl.newBuilder().b("dns", dns).build())
        .a("User-Agent", "trafficroute");
    // 处理header为am-tag的情况
    HttpDnsConfig config = HttpDnsSdk.instance().config;
    // Unlike resolveHttp, custom headers apply regardless of mode. Values of am-tag are joined
    // with "/" and passed once, for example ["x", "y"] becomes "x/y", while other keys pass each
    // non-empty value separately.
    if (config instanceof HttpDnsHeaderConfig) {
      Map<String, List<String>> headers = ((HttpDnsHeaderConfig) config).requestHeaders();
      if (headers != null) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
          String key = entry.getKey();
          List<String> value = entry.getValue();
          if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
            StringBuilder vBuilder = new StringBuilder();
            for (String v : value) {
              if (!TextUtils.isEmpty(v)) {
                if (key.equalsIgnoreCase("am-tag")) {
                  vBuilder.append(v).append("/");
                } else {
                  builder.a(key, v);
                }
              }
            }
            if (key.equalsIgnoreCase("am-tag") && vBuilder.length() > 0) {
              builder.a(key, vBuilder.substring(0, vBuilder.lastIndexOf("/")));
            }
          }
        }
      }
    }
    return builder.build();
  }

  /**
   * RESOLVE builds the domain lookup URL and can use DoH; SVCMETA builds the service-metadata URL
   * and always uses resolveHttp.
   */
  public enum HttpDnsMode {
    RESOLVE,
    SVCMETA
  }
}
