/*
 * Builds a QuotationListData from a JSON object for Gson. Each of the three keys is passed back to
 * the context, and TypeTokens keep the generic element types so list and map entries become model
 * objects rather than raw maps.
 */
package com.sina.lcs.quotation.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.sina.lcs.quotation.model.MarketIndexItem
import com.sina.lcs.quotation.model.QuotationListData
import com.sina.lcs.quotation.model.SingleStock
import java.lang.reflect.Type

class MapDeserializer : JsonDeserializer<QuotationListData> {

    override fun deserialize( json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): QuotationListData? {
        // asJsonObject throws IllegalStateException when the element is not a JSON object.
        val jsonObject = json.asJsonObject
        if(jsonObject != null){
            val indexList = context.deserialize<List<MarketIndexItem>>(jsonObject["indexList"], object : TypeToken<List<MarketIndexItem>>() {}.type)
            val marketItem = context.deserialize<MarketIndexItem>(jsonObject["marketIndexItem"],MarketIndexItem::class.java)
            val stockListMap = context.deserialize<Map<String, List<SingleStock>>>(jsonObject["stockListMap"], object : TypeToken<Map<String, List<SingleStock>>>() {}.type)
            // indexList and marketItem may be null, but a missing or null stockListMap makes the
            // !! throw a NullPointerException.
            return QuotationListData(indexList,stockListMap!!,marketItem)
        }else{
            return null
        }
    }

}
