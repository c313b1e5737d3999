/*
 * One class implements two suspend blocks, chosen by kind. captured holds the block's argument, a
 * TaskScope for kind 0 and a Producer for kind 1, and is written back before every suspension so a
 * resumed call can read it. Kind 0 keeps awaiting frames from the frame clock of its own context
 * until the scope's context is no longer active, then returns Unit. Kind 1 delays, then alternates
 * a send of Unit on the producer's channel with a 300 ms delay; its invokeSuspend returns only the
 * suspension marker or throws, so it has no normal completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.scroll

import app.anim.FrameTask
import app.channels.ChannelProducer
import app.channels.Producer
import app.coroutines.Coroutines
import app.coroutines.TaskScope
import app.state.FrameClocks
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// kind 0 waits for frames while the scope is active; kind 1 sends Unit every 300 ms.
class PollingCoroutine(arity: Int, @JvmField val kind: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    @JvmField var label = 0
    @JvmField var captured: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val coroutine = PollingCoroutine(2, 0, completion as Continuation<Any?>)
                coroutine.captured = value
                return coroutine
            }
            else -> {
                val coroutine = PollingCoroutine(2, 1, completion as Continuation<Any?>)
                coroutine.captured = value
                return coroutine
            }
        }
    }

    /**
     * For kind 1 the first step's result is discarded, and the suspension marker is returned even
     * if that step did not suspend.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (create(p1, p2 as Continuation<*>) as PollingCoroutine).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1, p2 as Continuation<*>) as PollingCoroutine).invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                val scope: TaskScope
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = captured as TaskScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = captured as TaskScope
                }
                // isActive is checked before each wait, so a scope cancelled while waiting ends
                // the loop on the next resume, which returns Unit.
                while (Coroutines.isActive(scope.scopeContext())) {
                    val task = FrameTask(24)
                    captured = scope
                    label = 1
                    // If awaitFrame returns without suspending, the loop checks the scope and
                    // waits again straight away.
                    if (FrameClocks.clockOf(context).awaitFrame(task, this) === outcome) {
                        return outcome
                    }
                }
                outcome = Unit
                return outcome
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val producer: Producer
                // label 1 resumes after the first delay, 2 after a send, and 3 after a loop delay;
                // 2 still owes the delay that follows its send.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        producer = captured as Producer
                        captured = producer
                        label = 1
                        if (Coroutines.delay(300L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        producer = captured as Producer
                        result.throwOnFailure()
                    }
                    2 -> {
                        producer = captured as Producer
                        result.throwOnFailure()
                        captured = producer
                        label = 3
                        if (Coroutines.delay(300L, this) === suspended) {
                            return suspended
                        }
                    }
                    3 -> {
                        producer = captured as Producer
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    val channelProducer = producer as ChannelProducer
                    val unit = Unit
                    captured = producer
                    label = 2
                    // A suspended send leaves label at 2, so the resume delays before sending
                    // again.
                    if (channelProducer.channel.send(this, unit) === suspended) {
                        break
                    }
                    captured = producer
                    label = 3
                } while (Coroutines.delay(300L, this) !== suspended)
                return suspended
            }
        }
    }
}
