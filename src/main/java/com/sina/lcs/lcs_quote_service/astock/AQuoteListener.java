/*
 * Base listener that turns quote packets into AQuote objects for subclasses. shouldProcess accepts
 * a packet only when its command is one of four subscribe-quote commands. onReceiveMessage parses
 * the JSON body with a Gson whose DateTime adapter accepts a yyyyMMdd date in the Asia/Shanghai
 * zone or, failing that, epoch seconds. Quotes with no id or no update time are dropped silently.
 * JSON syntax errors and error packets are passed to onFailure.
 */
package com.sina.lcs.lcs_quote_service.astock;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.lcs_quote_service.listener.MessageListener;

import java.util.TimeZone;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

abstract public class AQuoteListener implements MessageListener<Packet> {

    @Override
    public boolean shouldProcess(Packet pa) {
        // The cast throws ClassCastException if any other Packet subclass reaches this listener.
        AQuotePucket packet = (AQuotePucket) pa;
        return packet.header.wCmd == Command.SUBSCRIBE_QUOTE.getId() ||
                packet.header.wCmd == Command.SUBSCRIBE_QUOTE_BACK.getId() ||
                packet.header.wCmd == Command.SUBSCRIBE_QUOTE_BACK_HK.getId() ||
                packet.header.wCmd == Command.SUBSCRIBE_QUOTE_BACK_US.getId();
    }

    @Override
    public void onReceiveMessage(Packet p) {
        try {
            AQuotePucket packet = (AQuotePucket) p;
            GsonBuilder gsonbuilder = new GsonBuilder();
            // The adapter tries the date text first; if parsing fails, it treats the value as
            // seconds, so a number such as 90 becomes 90000 ms past the epoch.
            gsonbuilder.registerTypeAdapter(DateTime.class, new JsonDeserializer<DateTime>() {
                @Override
                public DateTime deserialize(JsonElement json, Type typeOfT,
                                            JsonDeserializationContext context) throws JsonParseException {
                    try {
                        return parse_yyyyddMM(json.getAsString());

                    } catch (Exception e) {
                        // fall back to a unix timestamp in seconds
                        try {
                            return new DateTime(json.getAsJsonPrimitive().getAsLong() * 1000);
                        } catch (Exception ex) {
                        }
                    }
                    // Returning null leaves the field unset instead of failing the whole parse.
                    return null;
                }
            });
            Gson gson = gsonbuilder.create();
            AQuote quotes = gson.fromJson(packet.jsonContent, AQuote.class);
            // A null UpdTm here can come from the adapter rejecting both forms.
            if (quotes == null || TextUtils.isEmpty(quotes.quoteId) || quotes.UpdTm == null) {
                return;
            }


            Command command = Command.fromId(packet.header.wCmd);
            onProcess(command, quotes);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onFailure(e);
        }
    }

    @Override
    public void onErrorMessage(Packet packet) {
        // Error packets carry no exception, so onFailure receives null.
        onFailure(null);
    }

    public abstract void onProcess(Command command, AQuote quotes);

    public abstract void onFailure(Throwable error);


    /**
     * The result is midnight of the given day in the Asia/Shanghai zone; text that does not match
     * the pattern throws, and the adapter catches that.
     */
    private DateTime parse_yyyyddMM(String dateText) {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMdd");
        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        DateTime dateTime = DateTime.parse(dateText, format.withZone(dateTimeZone));
        return dateTime;
    }
}
