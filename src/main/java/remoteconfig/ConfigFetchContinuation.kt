/*
 * One callback object serves several interfaces and reads its five captured values with different
 * casts depending on which method is called. The constructor arguments must therefore suit the
 * single method the instance is used for, or a ClassCastException follows. As a Task continuation,
 * it checks the installation ID and token tasks, runs the fetch and chains a follow-up task when
 * needed. As a Mapper, it turns a list response into a buffered, transformed stream operation. As
 * a billing callback, it forwards everything to static BillingWrapper helpers.
 */
package remoteconfig

import adapters.Adapters
import billing.ProductDetailsCallback
import billing.SkuDetailsCallback
import checks.Checks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.revenuecat.purchases.google.BillingWrapper
import configerrors.ConfigClientException
import configerrors.ConfigException
import events.EventFunction
import fetch.ResponseSuccessContinuation
import flows.Stream
import functions.Mapper
import installations.TokenResult
import responses.ListResponse
import selectors.Selector
import stages.StreamOperation
import streams.AdaptedStream
import streams.BufferedStream
import streams.ConvertedStage
import streams.IterableStream
import streams.StreamWrapper
import streams.TransformedStream
import java.util.Date

/**
 * Shared callback whose captured values are read according to the interface being invoked.
 */
class ConfigFetchContinuation(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?
): Mapper, Continuation<Any?, Any?>, ProductDetailsCallback, SkuDetailsCallback {
    /**
     * The task argument is never read. Only the captured ID and token tasks decide the outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = first as com.google.firebase.remoteconfig.internal.c_2

        // Generic types are erased, so these casts check only the raw type. A wrong element type
        // fails later, when the result is read.
        val idTask = second as Task<String?>
        val tokenTask = third as Task<TokenResult>
        val fetchTime = fourth as Date
        val customHeaders = fifth as Map<String?, String?>

        // The ID is checked before the token, so when both fail only the ID error is reported,
        // with that task's exception as the cause.
        if (!idTask.isSuccessful) {
            return Tasks.forException<Any?>(ConfigClientException("Firebase Installations failed to get installation ID for fetch.", idTask.exception))
        }

        if (!tokenTask.isSuccessful) {
            return Tasks.forException<Any?>(ConfigClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.exception))
        }

        val installationId = idTask.result
        // The !! throws if a successful token task has a null result. This happens outside the
        // try, so it is not turned into a failed task.
        val installationToken = tokenTask.result!!.token()

        try {
            val fetchResponse = fetchHandler.a(installationId, installationToken, fetchTime, customHeaders)
            // A non-zero field a returns the response as is. A zero value passes field b to
            // fetchHandler.e.c and continues on fetchHandler.c with a ResponseSuccessContinuation
            // that holds this response.
            return if (fetchResponse.a != 0) {
                Tasks.forResult(fetchResponse)
            } else {
                fetchHandler.e.c(fetchResponse.b).onSuccessTask(fetchHandler.c, ResponseSuccessContinuation(fetchResponse))
            }
        } catch (ex: ConfigException) {
            // Only ConfigException becomes a failed Task; other exceptions propagate out of then.
            return Tasks.forException<Any?>(ex)
        }
    }

    /**
     * Items are mapped first by a StreamContextFunction, then by an EventFunction for appId, then
     * by the three captured mappers in order. The order of the transform calls fixes the order of
     * mapping.
     */
    override fun apply(t: Any?): Any? {
        val context = first as StreamContext
        val appId = second as String
        val firstMapper = third as Mapper
        val secondMapper = fourth as Mapper
        val thirdMapper = fifth as Mapper
        val response = t as ListResponse
        // A null item list throws at once. An empty list still builds the full pipeline.
        val items = response.itemList() ?: throw NullPointerException("source is null")
        val stages = TransformedStream(
            TransformedStream(IterableStream(items), StreamContextFunction(context, 2)),
            EventFunction(appId, 26)
        ).transform(firstMapper).transform(secondMapper).transform(thirdMapper)
        val selector = Selector(20)
        val stream = ConvertedStage(stages).toStream()
        // The converted stream is adapted through a Selector wrapper and buffered with the
        // validated Stream.BUFFER_SIZE. It is then wrapped in a StreamOperation that applies a
        // StreamEventFunction for the same context and appId.
        val adapted = AdaptedStream(stream, Adapters.Wrapper(selector))
        val bufferSize = Stream.BUFFER_SIZE
        Checks.validateArgument(bufferSize, "bufferSize")
        val buffered = BufferedStream(adapted, bufferSize)
        return StreamOperation(StreamWrapper(buffered), StreamEventFunction(context, appId, 1))
    }

    /**
     * Passes the five captured values in order, followed by the billing result and list, to
     * BillingWrapper.e.
     */
    override fun onProductDetails(billingResult: com.android.billingclient.api.d_2, list: MutableList<*>) {
        BillingWrapper.e(first as BillingWrapper, second as String, third as Date, fourth as ProductDetailsCallback, fifth as kotlin.jvm.internal.x_2, billingResult, list)
    }

    /**
     * Mirrors onProductDetails but routes to BillingWrapper.c and casts the fourth value to
     * SkuDetailsCallback.
     */
    override fun onSkuDetails(billingResult: com.android.billingclient.api.d_2, list: MutableList<*>) {
        BillingWrapper.c(first as BillingWrapper, second as String, third as Date, fourth as SkuDetailsCallback, fifth as kotlin.jvm.internal.x_2, billingResult, list)
    }
}
