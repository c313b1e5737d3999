/*
 * Declares the billing layer: a connection to start and end, and product details and past
 * purchases as LiveData lists split into subscriptions and in-app items. It also launches and
 * consumes purchases. Purchase success comes through a SingleLiveEvent rather than plain LiveData.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import android.app.Activity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.SkuDetails
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.PurchaseItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SingleLiveEvent

interface BillingRepository {

    fun getPurchasedSuccessLiveData(): SingleLiveEvent<Boolean>
    fun getSkuDetailsSubsLiveData(): LiveData<List<SkuData>>
    fun getSkuDetailsInappsLiveData(): LiveData<List<SkuData>>
    fun getPurchasedSubsLiveData(): LiveData<List<PurchaseItem>>
    fun getPurchasedInappsLiveData(): LiveData<List<PurchaseItem>>
    fun isBillingAvailable(): Boolean
    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails)
    /**
     * A purchase is consumed by its SKU string, while the purchase flow takes a full SkuDetails.
     */
    fun consumePurchaseAsync(sku: String)
    fun startConnection()
    fun endConnection()
    /**
     * Returns the product list as LiveData, like the two getters above that split it by type.
     */
    fun querySkuDetails(): LiveData<List<SkuData>>

}
