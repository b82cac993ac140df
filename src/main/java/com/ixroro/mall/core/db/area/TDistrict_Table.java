/*
 * A DBFlow ModelAdapter that maps TDistrict objects to the `TDistrict` table. It defines the
 * column properties, the SQL for creating, inserting, updating and deleting, and the code that
 * binds fields to positional placeholders and loads rows from a cursor. id is an autoincrement
 * primary key: the plain insert query leaves it out for SQLite to fill, and updateAutoIncrement
 * copies the generated value back into the model.
 */
package com.ixroro.mall.core.db.area;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TDistrict_Table extends ModelAdapter<TDistrict> {

	public static final Property<Integer> id = new Property<Integer>(TDistrict.class, "id");

	public static final Property<String> title = new Property<String>(TDistrict.class, "title");

	public static final Property<String> cid = new Property<String>(TDistrict.class, "cid");

	public static final Property<String> did = new Property<String>(TDistrict.class, "did");

	/**
	 * The order id, title, cid, did matches the column order in the creation query and the
	 * compiled insert query.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,cid,did};

	public TDistrict_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<TDistrict> getModelClass() {
		return TDistrict.class;
	}

	@Override
	public final String getTableName() {
		return "`TDistrict`";
	}

	@Override
	public final TDistrict newInstance() {
		return new TDistrict();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both "cid" and "`cid`" reach the same case. Any name outside these
		// four columns throws IllegalArgumentException.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`id`":
			return id;
		case "`title`":
			return title;
		case "`cid`":
			return cid;
		case "`did`":
			return did;
		default:
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(TDistrict model, Number id) {
		// Receives the row id produced by an insert and narrows it from Number to int.
		model.id =  id.intValue();
	}

	@Override
	public final Number getAutoIncrementingId(TDistrict model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<TDistrict> createSingleModelSaver() {
		// This saver suits tables whose key is generated by the database, which id is here.
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, TDistrict model) {
		// id is not written, so the database assigns it on insert. Null fields are stored as null.
		values.put("`title`", model.title != null ? model.title : null);
		values.put("`cid`", model.cid != null ? model.cid : null);
		values.put("`did`", model.did != null ? model.did : null);
	}

	@Override
	public final void bindToContentValues(ContentValues values, TDistrict model) {
		// Writes id before the other three columns, for writes that keep an existing id.
		values.put("`id`",  model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(final DatabaseStatement sqLiteStatement, final TDistrict model, final int start) {
		// Positions are offset by start. A start of 0 fills 1 to 3 of the insert query that leaves
		// out id, while bindToStatement passes 1 so these fill 2 to 4 of the compiled query.
		sqLiteStatement.bindStringOrNull(1 + start, model.title != null ? model.title : null);
		sqLiteStatement.bindStringOrNull(2 + start, model.cid != null ? model.cid : null);
		sqLiteStatement.bindStringOrNull(3 + start, model.did != null ? model.did : null);
	}

	@Override
	public final void bindToStatement(final DatabaseStatement sqLiteStatement, final TDistrict model) {
		sqLiteStatement.bindLong(1, model.id);
		bindToInsertStatement(sqLiteStatement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(final DatabaseStatement sqLiteStatement, final TDistrict model) {
		// Fills the five placeholders of the update query. id goes to 1 for SET and again to 5 for
		// WHERE, so the row's id is written back unchanged.
		sqLiteStatement.bindLong(1, model.id);
		sqLiteStatement.bindStringOrNull(2, model.title != null ? model.title : null);
		sqLiteStatement.bindStringOrNull(3, model.cid != null ? model.cid : null);
		sqLiteStatement.bindStringOrNull(4, model.did != null ? model.did : null);
		sqLiteStatement.bindLong(5, model.id);
	}

	@Override
	public final void bindToDeleteStatement(final DatabaseStatement sqLiteStatement, final TDistrict model) {
		// Fills the single WHERE placeholder of the delete query.
		sqLiteStatement.bindLong(1, model.id);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `TDistrict`(`title`,`cid`,`did`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `TDistrict`(`id`,`title`,`cid`,`did`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `TDistrict` SET `id`=?,`title`=?,`cid`=?,`did`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `TDistrict` WHERE `id`=?";
	}

	@Override
	public final String getCreationQuery() {
		// title, cid and did are plain TEXT columns without NOT NULL, so null values are allowed.
		return "CREATE TABLE IF NOT EXISTS `TDistrict`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `cid` TEXT, `did` TEXT)";
	}

	@Override
	public final void loadFromCursor(final FlowCursor cursor, final TDistrict model) {
		// Values are read by column name, not position. Loaded values replace the model's own
		// defaults, including did's "-1".
		model.id = cursor.getIntOrDefault("id");
		model.title = cursor.getStringOrDefault("title");
		model.cid = cursor.getStringOrDefault("cid");
		model.did = cursor.getStringOrDefault("did");
	}

	@Override
	public final boolean exists(final TDistrict model, final DatabaseWrapper wrapper) {
		// Returns false without querying when id is 0 or less. Otherwise it counts rows matching
		// the primary-key clause and reports whether any exist.
		return model.id > 0 && SQLite.selectCountOf().from(TDistrict.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(final TDistrict model) {
		// The only condition is id = model.id, so the clause matches at most one row.
		final OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}
}
