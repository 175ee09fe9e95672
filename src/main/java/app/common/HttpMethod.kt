package app.common

/** HTTP verb of an OSS request; [value] is the name that goes into the request line and the signed string. */
enum class HttpMethod(val value: String) {
    GET("GET"), PUT("PUT"), POST("POST"), DELETE("DELETE")
}
