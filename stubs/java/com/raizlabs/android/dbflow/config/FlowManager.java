// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): the registry of databases and model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FlowManager {
    private static Context context;
    private static final Set<Class<?>> loadedHolders = new HashSet<>();
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();

    /** Loads each holder once; the databases open on first use. */
    public static synchronized void init(FlowConfig config) {
        context = config.context;
        // Only the holders listed in the config are loaded here, while DBFlow's init also loads
        // its generated default holder by reflection when that class exists.
        for (Class<? extends DatabaseHolder> holderClass : config.databaseHolders) {
            if (!loadedHolders.add(holderClass)) continue;
            try {
                DatabaseHolder holder = holderClass.newInstance();
                databases.putAll(holder.databaseClassLookupMap);
                tables.putAll(holder.databaseDefinitionMap);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load " + holderClass, e);
            }
        }
    }

    /** Closes the databases and forgets every holder, so the next init starts afresh. */
    public static synchronized void destroy() {
        for (DatabaseDefinition definition : databases.values()) definition.close();
        loadedHolders.clear();
        databases.clear();
        tables.clear();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init was not called");
        return context;
    }

    /**
     * An unknown class throws IllegalStateException here and in getDatabaseForTable, where DBFlow
     * throws InvalidDBConfiguration.
     */
    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered with FlowManager");
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = tables.get(table);
        if (definition == null) throw new IllegalStateException("Model " + table.getName() + " is not registered with a database");
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    /**
     * Looks only among model adapters, while DBFlow also finds model view and query model
     * adapters.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }
}
