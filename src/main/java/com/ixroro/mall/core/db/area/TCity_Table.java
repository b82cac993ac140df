/*
 * A DBFlow ModelAdapter that maps TCity objects to the `TCity` table. It holds the column
 * properties, the SQL for creating, inserting, updating and deleting, and the code that binds
 * fields to statement placeholders by position and reads rows back from a cursor. id is an
 * autoincrement primary key: the plain insert query leaves it out so SQLite assigns it, and
 * updateAutoIncrement writes the new value back into the model.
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

public final class TCity_Table extends ModelAdapter<TCity> {

	public static final Property<Integer> id = new Property<Integer>(TCity.class, "id");

	public static final Property<String> title = new Property<String>(TCity.class, "title");

	public static final Property<String> pid = new Property<String>(TCity.class, "pid");

	public static final Property<String> cid = new Property<String>(TCity.class, "cid");

	/**
	 * The order id, title, pid, cid matches the column order in the creation query and the
	 * compiled insert query.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,pid,cid};

	public TCity_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<TCity> getModelClass() {
		return TCity.class;
	}

	@Override
	public final String getTableName() {
		return "`TCity`";
	}

	@Override
	public final TCity newInstance() {
		return new TCity();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both "title" and "`title`" match a case. Any name outside these four
		// columns throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`id`":
			return id;
		case "`title`":
			return title;
		case "`pid`":
			return pid;
		case "`cid`":
			return cid;
		default:
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(TCity model, Number id) {
		// Receives the row id produced by an insert and narrows it from Number to int.
		model.id =  id.intValue();
	}

	@Override
	public final Number getAutoIncrementingId(TCity model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<TCity> createSingleModelSaver() {
		// This saver suits tables whose key is generated by the database, which id is here.
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, TCity model) {
		// id is left out so the database assigns it. Null fields stay null.
		values.put("`title`", model.title != null ? model.title : null);
		values.put("`pid`", model.pid != null ? model.pid : null);
		values.put("`cid`", model.cid != null ? model.cid : null);
	}

	@Override
	public final void bindToContentValues(ContentValues values, TCity model) {
		// Puts id ahead of the other columns, for writes that keep an existing id.
		values.put("`id`",  model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(final DatabaseStatement sqLiteStatement, final TCity model, final int start) {
		// Placeholder positions shift by start. A start of 0 fills 1 to 3 of the three-placeholder
		// insert query, while bindToStatement passes 1 so these land at 2 to 4, after id.
		sqLiteStatement.bindStringOrNull(1 + start, model.title != null ? model.title : null);
		sqLiteStatement.bindStringOrNull(2 + start, model.pid != null ? model.pid : null);
		sqLiteStatement.bindStringOrNull(3 + start, model.cid != null ? model.cid : null);
	}

	@Override
	public final void bindToStatement(final DatabaseStatement sqLiteStatement, final TCity model) {
		sqLiteStatement.bindLong(1, model.id);
		bindToInsertStatement(sqLiteStatement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(final DatabaseStatement sqLiteStatement, final TCity model) {
		// Fills the five placeholders of the update query. id is bound at 1 for SET and again at 5
		// for WHERE, so the matched row keeps its id.
		sqLiteStatement.bindLong(1, model.id);
		sqLiteStatement.bindStringOrNull(2, model.title != null ? model.title : null);
		sqLiteStatement.bindStringOrNull(3, model.pid != null ? model.pid : null);
		sqLiteStatement.bindStringOrNull(4, model.cid != null ? model.cid : null);
		sqLiteStatement.bindLong(5, model.id);
	}

	@Override
	public final void bindToDeleteStatement(final DatabaseStatement sqLiteStatement, final TCity model) {
		// Fills the single WHERE placeholder of the delete query.
		sqLiteStatement.bindLong(1, model.id);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `TCity`(`title`,`pid`,`cid`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `TCity`(`id`,`title`,`pid`,`cid`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `TCity` SET `id`=?,`title`=?,`pid`=?,`cid`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `TCity` WHERE `id`=?";
	}

	@Override
	public final String getCreationQuery() {
		// title, pid and cid are unconstrained TEXT columns, so they may hold null.
		return "CREATE TABLE IF NOT EXISTS `TCity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `pid` TEXT, `cid` TEXT)";
	}

	@Override
	public final void loadFromCursor(final FlowCursor cursor, final TCity model) {
		// Values are read by column name, so their order in the cursor does not matter. Stored
		// values replace the model's defaults, including cid's "-1".
		model.id = cursor.getIntOrDefault("id");
		model.title = cursor.getStringOrDefault("title");
		model.pid = cursor.getStringOrDefault("pid");
		model.cid = cursor.getStringOrDefault("cid");
	}

	@Override
	public final boolean exists(final TCity model, final DatabaseWrapper wrapper) {
		// A model whose id is 0 or less reports false without querying. Otherwise the result is
		// whether any row matches the primary-key clause.
		return model.id > 0 && SQLite.selectCountOf().from(TCity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(final TCity model) {
		// The only condition is id = model.id, which matches at most one row because id is the
		// primary key.
		final OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}
}
