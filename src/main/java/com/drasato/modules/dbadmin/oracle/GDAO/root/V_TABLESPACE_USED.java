/*
 * Maps one row of the V_TABLESPACE_USED view, with six columns of tablespace name, size, used,
 * available, visual and percent figures, onto typed fields and moves them between a JDBC result
 * set and VTablespaceUsedTo transfer objects. The constructor fixes the select statement and the
 * column metadata, and the column order there sets the indexes that next, previous and current
 * read. Each setter records a real change in the inherited changedColumns map, and each cursor
 * move clears that map so a freshly read row starts with no pending changes. getToArray walks the
 * cursor with next and copies each row with getTo, and setThisFromTo pushes a transfer object back
 * through the setters.
 */
package com.drasato.modules.dbadmin.oracle.GDAO.root;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.codegenerator.superclasses.DbColumn;
import com.drasato.modules.dbadmin.oracle.GDAO.to.VTablespaceUsedTo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/********************************************************************
 * ORACLE V_TABLESPACE_USED (Table/View) - V_TABLESPACE_USED       *
 *******************************************************************/
public class V_TABLESPACE_USED extends BaseDbEntityClass<VTablespaceUsedTo>
{
      /** Data fields */
      private String TABLESPACE_NAME                                       = null;
      /**
       * Each field holds the current row's value and stays null until a row is read or a setter
       * assigns it.
       */
      private BigDecimal TABLESPACE_SIZE_MB                                = null;
      private BigDecimal SPACE_USED_MB                                     = null;
      private BigDecimal SPACE_AVAILABLE_MB                                = null;
      private String SPACE_USED_VISUAL                                     = null;
      private BigDecimal SPACE_USED_PERCENT                                = null;

      /** Default Constructor */
      public V_TABLESPACE_USED()
      {
            // Set SQL used to select data.
            selectAllSql = "select  TABLESPACE_NAME,TABLESPACE_SIZE_MB,SPACE_USED_MB,SPACE_AVAILABLE_MB,SPACE_USED_VISUAL,SPACE_USED_PERCENT from V_TABLESPACE_USED ";

            // Set DB Entity type and name.
            setDbEntityName("V_TABLESPACE_USED");
            // Columns are registered below in the same order as the select list, so the definition
            // list and the result set indexes 1 to 6 line up.
            setDbEntityType("TABLE");

            // Set column definitions.
            DbColumn dbColumn                                                = null;
            // One DbColumn object is reused as a variable but newly built per column, so each
            // addDbColumn call receives its own object.
            dbColumn = new DbColumn();
            dbColumn.setCOLUMN_NAME("TABLESPACE_NAME");
            dbColumn.setTYPE_NAME("VARCHAR2");
            dbColumn.setIS_NULLABLE("YES");
            dbColumn.setREMARKS("null");
            addDbColumn(dbColumn);
            dbColumn = new DbColumn();
            dbColumn.setCOLUMN_NAME("TABLESPACE_SIZE_MB");
            dbColumn.setTYPE_NAME("NUMBER");
            dbColumn.setIS_NULLABLE("YES");
            dbColumn.setREMARKS("null");
            addDbColumn(dbColumn);
            dbColumn = new DbColumn();
            dbColumn.setCOLUMN_NAME("SPACE_USED_MB");
            dbColumn.setTYPE_NAME("NUMBER");
            dbColumn.setIS_NULLABLE("YES");
            dbColumn.setREMARKS("null");
            addDbColumn(dbColumn);
            dbColumn = new DbColumn();
            dbColumn.setCOLUMN_NAME("SPACE_AVAILABLE_MB");
            dbColumn.setTYPE_NAME("NUMBER");
            dbColumn.setIS_NULLABLE("YES");
            dbColumn.setREMARKS("null");
            addDbColumn(dbColumn);
            dbColumn = new DbColumn();
            dbColumn.setCOLUMN_NAME("SPACE_USED_VISUAL");
            dbColumn.setTYPE_NAME("VARCHAR2");
            dbColumn.setIS_NULLABLE("YES");
            dbColumn.setREMARKS("null");
            addDbColumn(dbColumn);
            dbColumn = new DbColumn();
            dbColumn.setCOLUMN_NAME("SPACE_USED_PERCENT");
            dbColumn.setTYPE_NAME("NUMBER");
            dbColumn.setIS_NULLABLE("YES");
            dbColumn.setREMARKS("null");
            addDbColumn(dbColumn);
      }

      /** Constructor */
      public V_TABLESPACE_USED(Connection connection)
      {
            // Call default constructor.
            this();

            // Set specified database connection.
            this.connection = connection;
      }

      /** Sets this entity's database connection. */
      public void setConnection(Connection connection)
      {
            // Replaces the connection given at construction, or supplies one when the default
            // constructor was used.
            this.connection = connection;
      }

      // Setter methods
      /** Sets column value and sets column changed flag. */
      public void setTABLESPACE_NAME(String value)
      {
            // Because && binds tighter than ||, this returns early when both values are null or
            // when the old value equals the new one, so reassigning an unchanged value marks
            // nothing as changed.
            if (TABLESPACE_NAME == null && value == null || (TABLESPACE_NAME != null && TABLESPACE_NAME.equals(value)))
            {
                  return;
            }

            // Set new value.
            TABLESPACE_NAME = value;

            // The map keeps the first recorded Java type per column, and only the first change
            // since the last cursor move raises the column's changed flag.
            if (changedColumns.get("TABLESPACE_NAME") == null)
            {
                  changedColumns.put("TABLESPACE_NAME", "java.lang.String");
                  // Set DB column changed flag.
                  setDbColumnChangedFlag("TABLESPACE_NAME", true);
            }

      }
      /** Sets column value and sets column changed flag. */
      public void setTABLESPACE_SIZE_MB(BigDecimal value)
      {
            // BigDecimal.equals compares scale as well as value, so replacing 1.0 with 1.00 passes
            // this test and is recorded as a change.
            if (TABLESPACE_SIZE_MB == null && value == null || (TABLESPACE_SIZE_MB != null && TABLESPACE_SIZE_MB.equals(value)))
            {
                  return;
            }

            // Set new value.
            TABLESPACE_SIZE_MB = value;

            // A second distinct value for the same column only overwrites the field, because the
            // entry already exists and the flag is not raised again.
            if (changedColumns.get("TABLESPACE_SIZE_MB") == null)
            {
                  changedColumns.put("TABLESPACE_SIZE_MB", "java.math.BigDecimal");
                  // Set DB column changed flag.
                  setDbColumnChangedFlag("TABLESPACE_SIZE_MB", true);
            }

      }
      /** Sets column value and sets column changed flag. */
      public void setSPACE_USED_MB(BigDecimal value)
      {
            if (SPACE_USED_MB == null && value == null || (SPACE_USED_MB != null && SPACE_USED_MB.equals(value)))
            {
                  return;
            }

            // Set new value.
            SPACE_USED_MB = value;

            if (changedColumns.get("SPACE_USED_MB") == null)
            {
                  changedColumns.put("SPACE_USED_MB", "java.math.BigDecimal");
                  // Set DB column changed flag.
                  setDbColumnChangedFlag("SPACE_USED_MB", true);
            }

      }
      /** Sets column value and sets column changed flag. */
      public void setSPACE_AVAILABLE_MB(BigDecimal value)
      {
            if (SPACE_AVAILABLE_MB == null && value == null || (SPACE_AVAILABLE_MB != null && SPACE_AVAILABLE_MB.equals(value)))
            {
                  return;
            }

            // Set new value.
            SPACE_AVAILABLE_MB = value;

            if (changedColumns.get("SPACE_AVAILABLE_MB") == null)
            {
                  changedColumns.put("SPACE_AVAILABLE_MB", "java.math.BigDecimal");
                  // Set DB column changed flag.
                  setDbColumnChangedFlag("SPACE_AVAILABLE_MB", true);
            }

      }
      /** Sets column value and sets column changed flag. */
      public void setSPACE_USED_VISUAL(String value)
      {
            // Same null-safe comparison as for the other String column, using String.equals.
            if (SPACE_USED_VISUAL == null && value == null || (SPACE_USED_VISUAL != null && SPACE_USED_VISUAL.equals(value)))
            {
                  return;
            }

            // Set new value.
            SPACE_USED_VISUAL = value;

            if (changedColumns.get("SPACE_USED_VISUAL") == null)
            {
                  changedColumns.put("SPACE_USED_VISUAL", "java.lang.String");
                  // Set DB column changed flag.
                  setDbColumnChangedFlag("SPACE_USED_VISUAL", true);
            }

      }
      /** Sets column value and sets column changed flag. */
      public void setSPACE_USED_PERCENT(BigDecimal value)
      {
            // As with the other numeric columns, the comparison is scale-sensitive, so 50 and 50.0
            // count as different values.
            if (SPACE_USED_PERCENT == null && value == null || (SPACE_USED_PERCENT != null && SPACE_USED_PERCENT.equals(value)))
            {
                  return;
            }

            // Set new value.
            SPACE_USED_PERCENT = value;

            if (changedColumns.get("SPACE_USED_PERCENT") == null)
            {
                  changedColumns.put("SPACE_USED_PERCENT", "java.math.BigDecimal");
                  // Set DB column changed flag.
                  setDbColumnChangedFlag("SPACE_USED_PERCENT", true);
            }

      }

      // Getter methods
      public String getTABLESPACE_NAME()
      {
            // Getters return the stored values directly and leave the changed-column tracking
            // untouched.
            return TABLESPACE_NAME;
      }
      public BigDecimal getTABLESPACE_SIZE_MB()
      {
            return TABLESPACE_SIZE_MB;
      }
      public BigDecimal getSPACE_USED_MB()
      {
            return SPACE_USED_MB;
      }
      public BigDecimal getSPACE_AVAILABLE_MB()
      {
            return SPACE_AVAILABLE_MB;
      }
      public String getSPACE_USED_VISUAL()
      {
            return SPACE_USED_VISUAL;
      }
      public BigDecimal getSPACE_USED_PERCENT()
      {
            return SPACE_USED_PERCENT;
      }

      /** Positions to next resultset entry and sets data field values. */
      public boolean next() throws GDAOException
      {
            boolean ret                                                      = false;

            try
            {
                  // Each call moves the inherited cursor forward one row and, on success,
                  // overwrites all six fields from that row.
                  if (resultSet.next())
                  {
                        // The changed map is cleared before the fields are loaded, so values read
                        // from the database never show as pending changes.
                        setRecordFound(true);

                        // Clear the changed columns map.
                        changedColumns.clear();
                        ret = true;

                        // The indexes 1 to 6 follow the column order of selectAllSql, so
                        // reordering that select list requires reordering these reads.
                        TABLESPACE_NAME = resultSet.getString(1);
                        TABLESPACE_SIZE_MB = resultSet.getBigDecimal(2);
                        SPACE_USED_MB = resultSet.getBigDecimal(3);
                        SPACE_AVAILABLE_MB = resultSet.getBigDecimal(4);
                        SPACE_USED_VISUAL = resultSet.getString(5);
                        SPACE_USED_PERCENT = resultSet.getBigDecimal(6);
                  } else
                  {
                        // When no row remains, the method returns false and calls reset() instead
                        // of leaving the previous row's values in place.
                        reset();
                  }
            } catch (SQLException e)
            {
                  // A database error is wrapped and rethrown, so the caller must handle
                  // GDAOException.
                  throw new GDAOException(e);
            }
            return ret;
      }

      /** Positions to previous resultSet entry and sets value field values. */
      public boolean previous()
      {
            boolean ret                                                      = false;

            try
            {
                  // Moving backwards with previous() needs a scrollable result set, because JDBC
                  // rejects it on a forward-only cursor with an SQLException.
                  if (resultSet.previous())
                  {
                        setRecordFound(true);

                        // Clear the changed columns map.
                        changedColumns.clear();
                        ret = true;

                        TABLESPACE_NAME = resultSet.getString(1);
                        TABLESPACE_SIZE_MB = resultSet.getBigDecimal(2);
                        SPACE_USED_MB = resultSet.getBigDecimal(3);
                        SPACE_AVAILABLE_MB = resultSet.getBigDecimal(4);
                        SPACE_USED_VISUAL = resultSet.getString(5);
                        SPACE_USED_PERCENT = resultSet.getBigDecimal(6);
                  } else
                  {
                        reset();
                  }
            } catch (SQLException e)
            {
                  // Here an SQLException is printed rather than rethrown, so the caller only sees
                  // a return value of false.
                  e.printStackTrace();
            }
            return ret;
      }

      /** Reads the current resultSet entry and sets value field values. */
      public void current()
      {
            try
            {
                  // The cursor is not moved, so the values come from whatever row it currently
                  // sits on, and the record-found flag is set before any read is attempted.
                  setRecordFound(true);

                  // Clear the changed columns map.
                  changedColumns.clear();
                  // Reads use the same column order as next and previous, so a row reloaded this
                  // way matches one reached by moving the cursor.
                  TABLESPACE_NAME = resultSet.getString(1);
                  TABLESPACE_SIZE_MB = resultSet.getBigDecimal(2);
                  SPACE_USED_MB = resultSet.getBigDecimal(3);
                  SPACE_AVAILABLE_MB = resultSet.getBigDecimal(4);
                  SPACE_USED_VISUAL = resultSet.getString(5);
                  SPACE_USED_PERCENT = resultSet.getBigDecimal(6);
            } catch (SQLException e)
            {
                  e.printStackTrace();
            }
      }

      /** Returns the To corresponding to this entity. */
      public VTablespaceUsedTo getTo()
      {
            // Builds a new transfer object holding the current field values; since String and
            // BigDecimal are immutable, later cursor moves do not alter a To already returned.
            VTablespaceUsedTo vTablespaceUsedTo                              = new VTablespaceUsedTo();

            vTablespaceUsedTo.setTABLESPACE_NAME(TABLESPACE_NAME);
            vTablespaceUsedTo.setTABLESPACE_SIZE_MB(TABLESPACE_SIZE_MB);
            vTablespaceUsedTo.setSPACE_USED_MB(SPACE_USED_MB);
            vTablespaceUsedTo.setSPACE_AVAILABLE_MB(SPACE_AVAILABLE_MB);
            vTablespaceUsedTo.setSPACE_USED_VISUAL(SPACE_USED_VISUAL);
            vTablespaceUsedTo.setSPACE_USED_PERCENT(SPACE_USED_PERCENT);
            return vTablespaceUsedTo;
      }

      /** Sets this entity's primary key value fields from the specified To. */
      public void setPkValuesFromTo(VTablespaceUsedTo vTablespaceUsedTo)
      {
      }

      /** Returns an array of Tos from resultset. */
      public ArrayList<VTablespaceUsedTo> getToArray(int arraySize)
      {
            ArrayList<VTablespaceUsedTo> toArray                             = new ArrayList<VTablespaceUsedTo>();

            try
            {
                  // The list holds at most arraySize entries and fewer if the rows run out; with 3
                  // rows and the cursor before the first, arraySize 5 yields rows 1 to 3 and the
                  // fourth pass stops at the isLast check.
                  for (int i = 0; i < arraySize; i++)
                  {
                        // The check comes before next(), so the loop never moves past the final
                        // row and never triggers the reset in next; an empty result set gives an
                        // empty list.
                        if (resultSet.isLast() || resultSet.isAfterLast() || getResultSetRowCount() <= 0)
                        {
                              break;
                        }
                        // next() loads the fields, and getTo then copies them, so these two calls
                        // must stay in this order.
                        next();
                        VTablespaceUsedTo vTablespaceUsedTo = getTo();
                        toArray.add(vTablespaceUsedTo);
                  }
            } catch (SQLException ex)
            {
                  // Errors end the loop early, and the rows collected so far are still returned.
                  ex.printStackTrace();
            } catch (GDAOException ex)
            {
                  ex.printStackTrace();
            }
            return toArray;
      }

      /** Returns an array of Tos from resultset. */
      public ArrayList<VTablespaceUsedTo> getToArray(String what)
      {
            ArrayList<VTablespaceUsedTo> toArray                             = new ArrayList<VTablespaceUsedTo>();

            try
            {
                  // The argument must be non-null because equals is called on it, and the
                  // comparison is case-sensitive, so only the exact text "ALL" rewinds the cursor.
                  if (what.equals("ALL"))
                  {
                        // Rewinding with beforeFirst also requires a scrollable result set; it
                        // lets the following call start from row one whatever the current
                        // position.
                        resultSet.beforeFirst();
                        // The row count is cast to int, which caps the request at
                        // Integer.MAX_VALUE rows.
                        toArray = getToArray((int) getResultSetRowCount());
                  } else
                  {
                        // Without "ALL", only the rows after the current position are read: with
                        // 10 rows and the cursor on row 4, getRow returns 4 and rows 5 to 10 come
                        // back.
                        toArray = getToArray((int) getResultSetRowCount() - resultSet.getRow());
                  }
            } catch (SQLException ex)
            {
                  // Errors are printed and an empty or partial list is returned, so callers cannot
                  // tell a failure from an empty result.
                  ex.printStackTrace();
            } catch (GDAOException ex)
            {
                  ex.printStackTrace();
            }
            return toArray;
      }

      /** Sets this entity's field values from the specified To. */
      public void setThisFromTo(VTablespaceUsedTo vTablespaceUsedTo)
      {
            // NOTE: Only fields whose value differs are marked as changed.
            setTABLESPACE_NAME(vTablespaceUsedTo.getTABLESPACE_NAME());
            // Each setter call compares against the current field, so copying a To identical to
            // the loaded row leaves changedColumns empty.
            setTABLESPACE_SIZE_MB(vTablespaceUsedTo.getTABLESPACE_SIZE_MB());
            setSPACE_USED_MB(vTablespaceUsedTo.getSPACE_USED_MB());
            setSPACE_AVAILABLE_MB(vTablespaceUsedTo.getSPACE_AVAILABLE_MB());
            setSPACE_USED_VISUAL(vTablespaceUsedTo.getSPACE_USED_VISUAL());
            setSPACE_USED_PERCENT(vTablespaceUsedTo.getSPACE_USED_PERCENT());
      }

      /** Prints this entity's contents. */
      public void print(String fieldDelimiter)
      {
            // String concatenation turns null fields into the text null, so a row with no visual
            // value prints as, for example, SYSTEM|500||null|... only where the delimiter is "|".
            System.out.println(getTABLESPACE_NAME() + fieldDelimiter + getTABLESPACE_SIZE_MB() + fieldDelimiter +
                  getSPACE_USED_MB() + fieldDelimiter + getSPACE_AVAILABLE_MB() + fieldDelimiter + getSPACE_USED_VISUAL() +
                  fieldDelimiter + getSPACE_USED_PERCENT());
      }

      /** Prints this entity's contents. */
      public static void print(VTablespaceUsedTo vTablespaceUsedTo, String fieldDelimiter)
      {
            // The static form prints a transfer object in the same column order without needing an
            // entity or cursor.
            System.out.println(vTablespaceUsedTo.getTABLESPACE_NAME() + fieldDelimiter + vTablespaceUsedTo.getTABLESPACE_SIZE_MB() +
                  fieldDelimiter + vTablespaceUsedTo.getSPACE_USED_MB() + fieldDelimiter + vTablespaceUsedTo.getSPACE_AVAILABLE_MB() +
                  fieldDelimiter + vTablespaceUsedTo.getSPACE_USED_VISUAL() + fieldDelimiter + vTablespaceUsedTo.getSPACE_USED_PERCENT());
      }
}
