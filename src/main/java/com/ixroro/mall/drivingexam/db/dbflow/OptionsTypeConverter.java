package com.ixroro.mall.drivingexam.db.dbflow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.drivingexam.model.Options;
import com.ixroro.util.JsonUtil;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * Stores a List<Options> as one JSON string column and rebuilds it on read.
 */
public class OptionsTypeConverter extends TypeConverter {


    /**
     * A value that is not a List fails the cast with ClassCastException.
     */
    @Override
    public Object getDBValue(Object model) {
        //you must convert the entity to Data base data type
        return toJson((List<Options>) model);
    }

    @Override
    public Object getModelValue(Object data) {
        //convert the database value back to the java data type
        return fromJson((String) data);
    }

    public String toJson(List<Options> timestamp) {
        return new Gson().toJson(timestamp);
    }

    public List<Options> fromJson(String json) {
        return JsonUtil.fromJson(json, new TypeToken<List<Options>>() {
        });
    }
}
