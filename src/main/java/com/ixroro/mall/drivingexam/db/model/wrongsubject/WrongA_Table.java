/*
 * Maps WrongA objects to and from a SQLite table through DBFlow's ModelAdapter hooks. The table
 * holds an auto-increment id, numeric kumu and dateTag, several text columns, and an options list
 * stored as a single TEXT column. A non-null options list passes through an OptionsTypeConverter
 * on write (toJson), and every read calls fromJson. The static options property reaches that same
 * converter by asking FlowManager for the registered adapter instance. The Property fields, the
 * SQL strings, the bind methods and loadFromCursor all share one fixed column order, so adding or
 * moving a column means editing each of them together.
 */
package com.ixroro.mall.drivingexam.db.model.wrongsubject;

import android.content.ContentValues;

import com.ixroro.mall.drivingexam.db.dbflow.OptionsTypeConverter;
import com.ixroro.mall.drivingexam.model.Options;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public final class WrongA_Table extends ModelAdapter<WrongA> {

    public static final Property<Long> id = new Property<Long>(WrongA.class, "id");
    public static final Property<Integer> kumu = new Property<Integer>(WrongA.class, "kumu");
    public static final Property<Long> dateTag = new Property<Long>(WrongA.class, "dateTag");
    public static final Property<String> questionId = new Property<String>(WrongA.class, "questionId");
    public static final Property<String> question = new Property<String>(WrongA.class, "question");
    public static final Property<String> mediaType = new Property<String>(WrongA.class, "mediaType");
    public static final Property<String> mediaUrl = new Property<String>(WrongA.class, "mediaUrl");
    public static final Property<String> konwledge = new Property<String>(WrongA.class, "konwledge");
    /**
     * The property is static, but the converter lives on the adapter instance. The getter
     * therefore looks up the adapter registered for the requested class, and the cast expects that
     * adapter to be a WrongA_Table.
     */
    public static final TypeConvertedProperty<String, List<Options>> options =
        new TypeConvertedProperty<>(WrongA.class, "options", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> getterClass) {
                    return ((WrongA_Table) FlowManager.getInstanceAdapter(getterClass)).typeConverterOptionsConverter;
                }
            });

    /**
     * Lists the nine columns in the same order as getCreationQuery and getCompiledStatementQuery.
     * The array is shared by every caller of getAllColumnProperties.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, kumu, dateTag, questionId, question, mediaType, mediaUrl, konwledge, options};

    /**
     * One converter exists per adapter instance. Every bind method and loadFromCursor use this
     * field, and the static options property reaches it through FlowManager.
     */
    private final OptionsTypeConverter typeConverterOptionsConverter = new OptionsTypeConverter();

    public WrongA_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WrongA> getModelClass() {
        return WrongA.class;
    }

    @Override
    public final String getTableName() {
        return "`WrongA`";
    }

    @Override
    public final WrongA newInstance() {
        return new WrongA();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both kumu and `kumu` match the backtick cases. An unlisted name
        // throws IllegalArgumentException instead of returning null.
        String s = QueryBuilder.quoteIfNeeded(columnName);
        switch (s) {
            case "`id`":
                return id;
            case "`kumu`":
                return kumu;
            case "`dateTag`":
                return dateTag;
            case "`questionId`":
                return questionId;
            case "`question`":
                return question;
            case "`mediaType`":
                return mediaType;
            case "`mediaUrl`":
                return mediaUrl;
            case "`konwledge`":
                return konwledge;
            case "`options`":
                return options;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(WrongA model, Number id) {
        // Receives the key the database assigned after an insert without id, so that later updates
        // and deletes can find this row.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(WrongA model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<WrongA> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, WrongA model) {
        // id is omitted so that AUTOINCREMENT assigns it. A null options list is written as NULL
        // directly without calling the converter; otherwise the column holds the text that toJson
        // returns.
        values.put("`kumu`", model.kumu);
        values.put("`dateTag`", model.dateTag);
        values.put("`questionId`", model.questionId);
        values.put("`question`", model.question);
        values.put("`mediaType`", model.mediaType);
        values.put("`mediaUrl`", model.mediaUrl);
        values.put("`konwledge`", model.konwledge);
        values.put("`options`", model.options != null ? typeConverterOptionsConverter.toJson(model.options) : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, WrongA model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, WrongA model, int start) {
        // With start 0 the eight values fill placeholders 1 to 8 of getInsertStatementQuery.
        // bindToStatement passes start 1, so kumu moves to 2 and options to 9 behind id at 1,
        // matching getCompiledStatementQuery.
        statement.bindNumberOrNull(1 + start, model.kumu);
        statement.bindNumberOrNull(2 + start, model.dateTag);
        statement.bindStringOrNull(3 + start, model.questionId);
        statement.bindStringOrNull(4 + start, model.question);
        statement.bindStringOrNull(5 + start, model.mediaType);
        statement.bindStringOrNull(6 + start, model.mediaUrl);
        statement.bindStringOrNull(7 + start, model.konwledge);
        statement.bindStringOrNull(8 + start, model.options != null ? typeConverterOptionsConverter.toJson(model.options) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, WrongA model) {
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, WrongA model) {
        // There are ten placeholders. Positions 1 to 9 are the SET list in column order, and
        // position 10 is the WHERE id, so id is bound both first and last.
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.kumu);
        statement.bindNumberOrNull(3, model.dateTag);
        statement.bindStringOrNull(4, model.questionId);
        statement.bindStringOrNull(5, model.question);
        statement.bindStringOrNull(6, model.mediaType);
        statement.bindStringOrNull(7, model.mediaUrl);
        statement.bindStringOrNull(8, model.konwledge);
        // Uses the same null handling as the insert paths, so inserted and updated rows store
        // options in the same form.
        statement.bindStringOrNull(9, model.options != null ? typeConverterOptionsConverter.toJson(model.options) : null);
        statement.bindNumberOrNull(10, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, WrongA model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `WrongA`(`kumu`,`dateTag`,`questionId`,`question`,`mediaType`,`mediaUrl`,`konwledge`,`options`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `WrongA`(`id`,`kumu`,`dateTag`,`questionId`,`question`,`mediaType`,`mediaUrl`,`konwledge`,`options`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `WrongA` SET `id`=?,`kumu`=?,`dateTag`=?,`questionId`=?,`question`=?,`mediaType`=?,`mediaUrl`=?,`konwledge`=?,`options`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WrongA` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `WrongA`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `kumu` INTEGER, `dateTag` INTEGER, `questionId` TEXT, `question` TEXT, `mediaType` TEXT, `mediaUrl` TEXT, `konwledge` TEXT, `options` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, WrongA model) {
        // Null defaults turn NULL or missing numeric columns into null boxed values rather than 0,
        // and text columns come back as null.
        model.id = cursor.getLongOrDefault("id", null);
        model.kumu = cursor.getIntOrDefault("kumu", null);
        model.dateTag = cursor.getLongOrDefault("dateTag", null);
        model.questionId = cursor.getStringOrDefault("questionId");
        model.question = cursor.getStringOrDefault("question");
        model.mediaType = cursor.getStringOrDefault("mediaType");
        model.mediaUrl = cursor.getStringOrDefault("mediaUrl");
        model.konwledge = cursor.getStringOrDefault("konwledge");
        // A missing column (index -1) or a NULL cell is not read as text, but fromJson is still
        // called with null. So OptionsTypeConverter, not this method, decides what options holds
        // when no stored value exists.
        int index_options = cursor.getColumnIndex("options");
        if (index_options != -1 && !cursor.isNull(index_options)) {
            model.options = typeConverterOptionsConverter.fromJson(cursor.getString(index_options));
        } else {
            model.options = typeConverterOptionsConverter.fromJson((String) null);
        }
    }

    @Override
    public final boolean exists(WrongA model, DatabaseWrapper wrapper) {
        // The first test reduces to id being null or above zero. id 0 or -2 returns false with no
        // query. id 12 runs a count query on id=12 and returns whether a row matched.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
            .from(WrongA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(WrongA model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id identifies a row, the same column used in the WHERE of the update and delete
        // SQL.
        clause.and(id.eq(model.id));
        return clause;
    }
}
