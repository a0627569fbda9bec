/*
 * Accumulates a parameterized SQL WHERE clause and its argument array for one table class, then
 * renders it as a WHERE fragment or a DELETE statement. The and, or and where methods all go
 * through append, which joins text with an optional AND or OR and concatenates argument arrays in
 * call order to match placeholder order. appendAnd, appendOr and appendNot add only operator text,
 * so they pair with the where methods, which pass no operator.
 */
package unnamed;

public class WhereBuilder {

    public WhereBuilder(Class cls) {
        table = cls;
    }

    public WhereBuilder(Class cls, String where, Object[] valueArr) {
        table = cls;
        whereClause = where;
        args = valueArr;
    }

    public static WhereBuilder forTable(Class cls) {
        return new WhereBuilder(cls);
    }

    public static WhereBuilder forTableWhere(Class cls, String where, Object[] valueArr) {
        return new WhereBuilder(cls, where, valueArr);
    }

    /**
     * Entity class whose table name Session resolves when a delete statement is built.
     */
    public Class table;

    public Class getTable() {
        return table;
    }

    public String whereClause;

    public void setWhereClause(String clause) {
        whereClause = clause;
    }

    public String getWhereClause() {
        return whereClause;
    }

    /**
     * Positional values for the ? placeholders in whereClause, kept in the same order.
     */
    public Object[] args;

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] arr)
    {
        args = arr;
    }


    public static final String WHERE_OP = " WHERE ";
    public static final String AND_OP = " AND ";
    public static final String OR_OP = " OR ";
    public static final String DELETE_FROM = "DELETE FROM ";
    public static final String EMPTY = "";

    /**
     * On the first call the operator is dropped and the arguments replace any set earlier; later
     * calls add the operator, the text and the new arguments after the old ones. Clauses are
     * joined without parentheses, so SQL precedence decides how mixed AND and OR group. Example:
     * whereEquals("a", 1) then andEquals("b", 2) gives "a=? AND b=?" with args [1, 2].
     */
    public WhereBuilder append(String op, String where, Object... valueArr) {
        if (whereClause == null) {
            whereClause = where;
            args = valueArr;
        } else {
            if (op != null) {
                whereClause += op;
            }
            whereClause += where;

            if (args == null) {
                args = valueArr;
            } else {
                Object[] newArgs = new Object[args.length + valueArr.length];
                System.arraycopy(args, 0, newArgs, 0, args.length);
                System.arraycopy(valueArr, 0, newArgs, args.length, valueArr.length);
                args = newArgs;
            }
        }
        return this;
    }

    public static final String EQUALS_PLACEHOLDER = "=?";
    public static final String NOT_EQUALS_PLACEHOLDER = "!=?";
    public static final String LESS_PLACEHOLDER = "<?";
    public static final String GREATER_PLACEHOLDER = ">?";

    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";
    public static final String PLACEHOLDER = "?";
    public static final String COMMA_PLACEHOLDER = ",?";
    public static final String IN_OP = " IN ";
    public static final String NOT_OP = " NOT ";

    // ==== and
    public WhereBuilder andInClause(String column, Object[] valueArr) {
        // One placeholder per array element keeps the placeholder count equal to the arguments
        // added.
        String inClause = buildInClause(column, valueArr.length);
        return append(AND_OP, inClause, valueArr);
    }

    public WhereBuilder andWhere(String where, Object[] valueArr) {
        return append(AND_OP, where, valueArr);
    }

    public WhereBuilder andEquals(String column, Object value) {
        return append(AND_OP, column + EQUALS_PLACEHOLDER, value);
    }

    // ==== or
    public WhereBuilder orIn(String column, Object[] valueArr) {
        String inClause = buildInClause(column, valueArr.length);
        return append(OR_OP, inClause, valueArr);
    }
    public WhereBuilder orWhere(String where, Object[] valueArr) {
        return append(OR_OP, where, valueArr);
    }
    public WhereBuilder orEquals(String column, Object value) {
        return append(OR_OP, column + EQUALS_PLACEHOLDER, value);
    }

    // ==== where
    public WhereBuilder whereIn(String column, Object[] valueArr) {
        // No operator is added, so on a non-empty clause this relies on a prior appendAnd,
        // appendOr or appendNot.
        String inClause = buildInClause(column, valueArr.length);
        return append(null, inClause, valueArr);
    }

    public WhereBuilder whereEquals(String column, Object value) {
        return append(null, column + EQUALS_PLACEHOLDER, value);
    }


    public WhereBuilder whereNotEquals(String column, Object value) {
        return append(null, column + NOT_EQUALS_PLACEHOLDER, value);
    }

    public WhereBuilder whereLess(String column, Object value) {
        return append(null, column + LESS_PLACEHOLDER, value);
    }
    public WhereBuilder whereGreater(String column, Object value) {
        return append(null, column + GREATER_PLACEHOLDER, value);
    }


    // ==== helpers
    public final String buildInClause(String column, int count) {
        // Example: column "id" with count 3 gives "id IN (?,?,?)"; a count of 0 or 1 both give one
        // placeholder.
        StringBuilder sb = new StringBuilder(column);
        sb.append(IN_OP);
        sb.append(OPEN_PAREN);
        sb.append(PLACEHOLDER);

        for (int i = 1; i < count; i++) {
            sb.append(COMMA_PLACEHOLDER);
        }

        sb.append(CLOSE_PAREN);

        return sb.toString();
    }


    /**
     * With no clause the result is empty, so it can follow any statement text unchanged.
     */
    public String toWhereSql() {
        return (whereClause != null ? WHERE_OP + whereClause : EMPTY);
    }

    /**
     * Example: whereEquals("id", 5) yields "DELETE FROM " plus the table name plus " WHERE id=?"
     * with args ["5"].
     */
    public DeleteStatement toDeleteStatement() {
        DeleteStatement delStmt = new DeleteStatement();

        delStmt.sql = DELETE_FROM + Session.getTableName(table) + toWhereSql();
        delStmt.args = getArgsAsStrings();

        return delStmt;
    }

    /**
     * Returns null for missing or empty args and the same array when it already is a String[];
     * otherwise each element goes through String.valueOf, so a null element becomes "null".
     */
    public String[] getArgsAsStrings() {
        if (args != null && args.length > 0) {
            if (args instanceof String[]) {
                return (String[]) args;
            } else {
                String[] strArr = new String[args.length];

                for (int i = 0; i < strArr.length; i++) {
                    strArr[i] = String.valueOf(args[i]);
                }

                return strArr;
            }
        }
        return null;
    }

    /**
     * Only text is added, and nothing happens while the clause is null; whereEquals("a",
     * 1).appendOr().whereEquals("b", 2) gives "a=? OR b=?" with args [1, 2].
     */
    public WhereBuilder appendAnd() {
        if (whereClause != null) {
            whereClause += AND_OP;
        }
        return this;
    }

    public WhereBuilder appendOr() {
        if (whereClause != null) {
            whereClause += OR_OP;
        }
        return this;
    }

    public WhereBuilder appendNot() {
        if (whereClause != null) {
            whereClause += NOT_OP;
        }
        return this;
    }

    /**
     * Replaces both clause and arguments outright, discarding whatever was built.
     */
    public WhereBuilder setWhere(String where, Object[] valueArr) {
        whereClause = where;
        args = valueArr;
        return this;
    }
}
