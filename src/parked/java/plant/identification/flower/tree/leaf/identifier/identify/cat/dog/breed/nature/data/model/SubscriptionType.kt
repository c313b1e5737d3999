/*
 * Pairs each subscription tier's integer price with its store product id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

enum class SubscriptionType(val price: Int, val id: String){
    SUBSCRIPTION_20(20, "anid.sub.1y.3d.trial.20"),
    SUBSCRIPTION_60(60, "anid.sub.1y.3d.trial"),
    NO_SUBSCRIPTION(0, ""),
    TEST_SHORT_SUBSCRIPTION(-1, "test.sub.1w");

    companion object {
        /**
         * Returns the first constant, in declaration order, whose price equals intVal, or null if
         * none does. For example, 60 gives SUBSCRIPTION_60 and 5 gives null.
         */
        fun fromInt(intVal: Int) : SubscriptionType? {
            values().forEach{ subscriptionType ->
                if(intVal == subscriptionType.price) return subscriptionType
            }
            return null
        }
    }

}
