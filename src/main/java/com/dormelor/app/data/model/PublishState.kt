package com.dormelor.app.data.model

/**
 * State of a moment being published (PublishingData.state).
 */
enum class PublishState {
    IDLE, PUBLISH_SUCCESS, PUBLISH_FAILED
}
