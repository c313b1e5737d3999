/*
 * Keeps outgoing QonversionRequest objects in first-in, first-out order and logs the class name
 * and new size on each add and poll. Every method is synchronized on the instance, so threads can
 * share one queue.
 */
package com.qonversion.android.sdk

import com.qonversion.android.sdk.dto.QonversionRequest
import com.qonversion.android.sdk.logger.Logger

import java.util.LinkedList
import java.util.Queue

class RequestsQueue(private val logger: Logger) {
  private val queue: Queue<QonversionRequest> = LinkedList()

  @Synchronized
  fun add(request: QonversionRequest) {
    queue.add(request)
    logger.debug("RequestsQueue: add: [${request::class.java.simpleName}] size: [${queue.size}]")
  }

  @Synchronized
  fun isEmpty(): Boolean {
    return queue.isEmpty()
  }

  @Synchronized
  fun poll(): QonversionRequest? {
    val result = queue.poll()
    logger.debug("RequestsQueue: poll: [${result?.javaClass?.simpleName}] size: [${queue.size}]")
    return result
  }

  @Synchronized
  fun size(): Int {
    return queue.size
  }
}
