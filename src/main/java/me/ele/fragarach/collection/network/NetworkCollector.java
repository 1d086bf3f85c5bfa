/*
 * Turns finished HTTP calls into ApmData records and submits them through the transporter given at
 * init. One collect overload takes OkHttp's Request and Response and reads phase timestamps kept
 * per thread in ThreadLocalHolder. The other takes plain values from callers that time the call
 * themselves. Both fill an HttpRequest, attach either an error or a completion part, merge it into
 * the common ApmData, and pass the result to collectLog on the registered instance.
 */
package me.ele.fragarach.collection.network;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.UUID;

import me.ele.fragarach.collection.ApmDataGenerator;
import me.ele.fragarach.collection.Collector;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protobuf.CompleteOuterClass.Complete;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.HttpMethod;
import me.ele.fragarach.transport.protobuf.NetErrOuterClass.NetErr;
import me.ele.fragarach.util.Device;
import me.ele.fragarach.util.ThreadLocalHolder;
import me.ele.fragarach.util.Utils;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

public class NetworkCollector extends Collector {

  /**
   * Set by onStart when Fragarach.setUp runs init; until then both collect overloads return
   * without recording anything.
   */
  private static NetworkCollector instance;

  private static final String[] TIMES_KEY = new String[] { "beginTime", "completeTime",
      "dnsSTime", "dnsETime",
      "tcpSTime", "tcpETime",
      "sslSTime", "sslETime",
      "reqSTime", "reqETime",
      "respSTime", "respETime", };

  public NetworkCollector(Context ctx) {
    super(ctx);
  }

  public static NetworkCollector getInstance() {
    return instance;
  }

  /**
   * Must run on the thread that stored the phase timestamps, because they are read back from
   * ThreadLocalHolder with 0 passed as the fallback for each key.
   */
  public static void collect(Request request, Response response, IOException e) {
    if (instance == null) {
      return;
    }
    ThreadLocalHolder.put("completeTime", System.currentTimeMillis());

    HttpUrl url = request.url();
    // Request length is the body's Content-Length plus the byte length of the headers rendered as
    // text; for example, Content-Length 100 and a 50-byte header block give 150.
    HttpRequest.Builder networkBuilder = HttpRequest.newBuilder()
        .setReqId(Utils.nullToEmpty(request.header("X-Eleme-RequestID")))
        .setNet(netWorkType(NetworkCollector.getInstance().getContext()))
        .setTime(System.currentTimeMillis())
        .setHost(Utils.nullToEmpty(url.host()))
        .setUrl(Utils.nullToEmpty(url.encodedPath()))
        .setPort(url.port())
        .setMethod(httpMethod(request.method()))
        .setReqLen((int) HttpHeaders.contentLength(request.headers()) + request.headers().toString().getBytes().length)
        .setQuery(Utils.nullToEmpty(url.query()))
        .setBeginTime(ThreadLocalHolder.getLong("beginTime", 0L))
        .setDnsStart(ThreadLocalHolder.getLong("dnsSTime", 0L))
        .setDnsEnd(ThreadLocalHolder.getLong("dnsETime", 0L))
        .setTcpStart(ThreadLocalHolder.getLong("tcpSTime", 0L))
        .setTcpEnd(ThreadLocalHolder.getLong("tcpETime", 0L))
        .setSslStart(ThreadLocalHolder.getLong("sslSTime", 0L))
        .setSslEnd(ThreadLocalHolder.getLong("sslETime", 0L))
        .setReqStart(ThreadLocalHolder.getLong("reqSTime", 0L))
        .setReqEnd(ThreadLocalHolder.getLong("reqETime", 0L))
        .setRespStart(ThreadLocalHolder.getLong("respSTime", 0L))
        .setRespEnd(ThreadLocalHolder.getLong("respETime", 0L));

    // A null response means the call failed, so the exception becomes a NetErr. Otherwise a
    // Complete is attached with the status code and the response length, counted the same way as
    // the request length.
    if (response == null) {
      networkBuilder.setNetErr(netError(e));
    } else {
      networkBuilder.setComplete(Complete.newBuilder()
          .setStatus(response.code())
          .setRespLen((int) HttpHeaders.contentLength(response) + response.headers().toString().getBytes().length));
    }

    // 组装
    ApmData data = ApmDataGenerator.ofCommon(NetworkCollector.getInstance().getContext());
    // newBuilder(data) copies the cached version, App and Infra, so each record adds only its own
    // HttpRequest.
    data = ApmData.newBuilder(data).setHttpReq(networkBuilder).build();
    // 提交
    NetworkCollector.getInstance().collectLog(data);
  }

  /**
   * Timings arrive as arguments; the DNS, TCP and SSL phases are recorded as 0 because no values
   * are supplied for them.
   */
  public static void collect(String urlString, String httpMethod, int port,
      long startTime, long requestStartTime, long requestEndTime, long responseStartTime, long responseEndTime,
      int statusCode, Exception e, long bytesSent, long bytesReceived) {
    if (instance == null) {
      return;
    }

    Uri uri = Uri.parse(urlString);
    // No request header is available here, so the ID is a random UUID joined to the current time
    // in milliseconds with '|'.
    HttpRequest.Builder networkBuilder = HttpRequest.newBuilder()
        .setReqId(UUID.randomUUID().toString() + '|' + System.currentTimeMillis())
        .setNet(netWorkType(NetworkCollector.getInstance().getContext()))
        .setTime(System.currentTimeMillis())
        .setHost(Utils.nullToEmpty(uri.getHost()))
        .setUrl(Utils.nullToEmpty(uri.getPath()))
        .setPort(port)
        .setMethod(httpMethod(httpMethod))
        .setReqLen((int) bytesSent)
        .setQuery(Utils.nullToEmpty(uri.getQuery()))
        .setBeginTime(startTime)
        .setDnsStart(0L)
        .setDnsEnd(0L)
        .setTcpStart(0L)
        .setTcpEnd(0L)
        .setSslStart(0L)
        .setSslEnd(0L)
        .setReqStart(requestStartTime)
        .setReqEnd(requestEndTime)
        .setRespStart(responseStartTime)
        .setRespEnd(responseEndTime);

    // A non-null exception takes precedence over statusCode, so an error record carries no status.
    if (e != null) {
      networkBuilder.setNetErr(netError(e));
    } else {
      networkBuilder.setComplete(Complete.newBuilder()
          .setStatus(statusCode)
          .setRespLen(bytesReceived));
    }

    // 组装
    ApmData data = ApmDataGenerator.ofCommon(NetworkCollector.getInstance().getContext());
    data = ApmData.newBuilder(data).setHttpReq(networkBuilder).build();
    // 提交
    NetworkCollector.getInstance().collectLog(data);
  }

  /**
   * Lower-cases the device's network type name before matching; for example, "WIFI" gives WIFI,
   * while "5G" or any unlisted name gives UNKNOW.
   */
  private static HttpRequest.NetType netWorkType(Context context) {
    String type = Device.getNetworkTypeAsString(context).toLowerCase();
    switch (type) {
      case "wifi":
        return HttpRequest.NetType.WIFI;
      case "4g":
        return HttpRequest.NetType.NT4G;
      case "3g":
        return HttpRequest.NetType.NT3G;
      case "2g":
        return HttpRequest.NetType.NT2G;
      default:
        return HttpRequest.NetType.UNKNOW;
    }
  }

  /**
   * The domain is the exception's fully qualified class name, for example
   * java.net.SocketTimeoutException; a null message becomes an empty description.
   */
  private static NetErr netError(Exception e) {
    return NetErr.newBuilder()
        .setErrDomain(e.getClass().getName())
        .setErrDesc(Utils.nullToEmpty(e.getLocalizedMessage()))
        .build();
  }

  /**
   * Matches without regard to case, so "Post" gives POST; unlisted methods such as PATCH or
   * OPTIONS give UNKNOWN.
   */
  private static HttpMethod httpMethod(String method) {
    switch (method.toLowerCase()) {
      case "get":
        return HttpMethod.GET;
      case "post":
        return HttpMethod.POST;
      case "head":
        return HttpMethod.HEAD;
      case "put":
        return HttpMethod.PUT;
      case "delete":
        return HttpMethod.DELETE;
      case "trace":
        return HttpMethod.TRACE;
      case "connect":
        return HttpMethod.CONNECT;
      default:
        return HttpMethod.UNKNOWN;
    }
  }

  @Override
  public void onStart() {
    // Runs after Collector.init has stored the transporter, so every record the static collect
    // methods submit from here on has a destination.
    instance = this;
  }
}
