/*
 * Turns a short text formula into a string value that stays current. The constructor classifies
 * the text as a literal, a variable reference, a numeric expression, a concatenation or an ifelse
 * chain, and builds child Formula and Expression objects for the parts. Each child gets
 * refreshCallback, so any change in a child recomputes its parent. Variable and expression changes
 * arrive through onVariableChanged and onValueChanged. refresh recomputes value for the kind and
 * hands it to listener.
 */
package unnamed;

import java.util.ArrayList;

public class Formula implements PropertyListener, Expression.ValueListener {

        public interface ChangeCallback {
            /**
             * Whenever the value of formula is refreshed, call onChanged(value)
             *
             * @param value new value after refresh
             */
            void onChanged(String value);
        }

        /**
         * Kind codes set by the constructor; refresh switches on them and leaves plain-string
         * values unchanged.
         */
        private static final int KIND_PLAIN_STRING = 1;
        private static final int KIND_VARIABLE = 0;
        private static final int KIND_CONCAT = 4;
        private static final int KIND_EXPRESSION = 3;
        private static final int KIND_IF_ELSE = 2;

        public BinderContext context;
        public int kind;

        /**
         * Current value of this formula.
         */
        public String value;
        public String expression;
        public Expression variable;
        public ArrayList<Formula> operands;
        public ArrayList<Expression> conditions;
        /**
         * Holds one entry per condition plus a trailing default, each either a literal String or a
         * child Formula.
         */
        public ArrayList<Object> results;
        public ChangeCallback listener;
        /**
         * Stays false until the constructor has built every part, so refresh calls that children
         * trigger during construction are ignored.
         */
        public boolean ready;

        public ChangeCallback refreshCallback = new ChangeCallback() {
            @Override
            public void onChanged(String value) {
                refresh();
            }
        };

        public Formula(BinderContext context, String text, ChangeCallback listener) {
            this.context = context;
            this.expression = text;
            this.listener = listener;

            if (text.isEmpty()) {
                value = "";
            } else if (text.startsWith("ifelse")) {
                int start = text.indexOf('(');
                String prefix = text.substring(0, start);
                // Splits the text between the first '(' and the final character. For example,
                // "ifelse(#a,'x',#b,#c,'z')" gives conditions #a and #b, results "x" and a Formula
                // for #c, and the default "z".
                ArrayList<String> paras = Expression.splitParameters(text.substring(start + 1,
                        text.length() - 1));
                if (prefix.equals("ifelse")) {
                    kind = KIND_IF_ELSE;
                    conditions = new ArrayList<Expression>();
                    results = new ArrayList<Object>();
                    // arguments come in (condition, result) pairs followed by a default result
                    for (int i = 0, n = paras.size() - 1; i < n; i += 2) {
                        conditions.add(new Expression(
                                this.context, null, paras.get(i), 0.0F, this, false));
                        String result = paras.get(i + 1);
                        // A result containing a quote is taken as a literal with its first and
                        // last characters dropped; any other result becomes a nested Formula.
                        if (result.contains("'")) {
                            results.add(result.substring(1,
                                    result.length() - 1));
                        } else {
                            results.add(new Formula(this.context,
                                    result, refreshCallback));
                        }
                    }

                    String defaultResult = paras.get(paras.size() - 1);
                    if (defaultResult.contains("'")) {
                        results.add(defaultResult.substring(1, defaultResult.length() - 1));
                    } else {
                        results.add(new Formula(this.context, defaultResult, refreshCallback));
                    }
                }
            } else if (text.contains("+")) {
                // This test comes before the quote and variable tests, so "'Hi' + #name" is a
                // concatenation: spaces are stripped, '+' becomes '~', and the pieces "'Hi'" and
                // "#name" each become a child formula.
                kind = KIND_CONCAT;
                operands = parseOperands(text.replace(" ", "").replace("+", "~"));
            } else if (text.charAt(0) == '\'') {
                kind = KIND_PLAIN_STRING;
                value = text.substring(1, text.length() - 1);
            } else if (text.charAt(0) == '#' || text.charAt(0) == '@') {
                // The leading '#' or '@' is dropped, and the rest is kept in expression as the
                // variable name that refresh reads.
                kind = KIND_VARIABLE;
                expression = text.substring(1);
                this.context.addVariableListener(expression, this);
            } else if (text.contains("#")) {
                // Text that contains '#' anywhere after the first character is evaluated
                // numerically by an Expression.
                kind = KIND_EXPRESSION;
                variable = new Expression(this.context, null, text, 0.0F, this, false);
            } else {
                kind = KIND_PLAIN_STRING;
                value = text;
            }

            ready = true;
            refresh();
        }

        /**
         * Starts from the default, the entry at index conditions.size(), then takes the result of
         * the first condition whose value is non-zero. With condition values 0 and 2, the second
         * result wins.
         */
        public final void chooseValue() {
            int count = conditions.size();
            Object defaultResult = results.get(count);
            value = defaultResult instanceof String
                    ? (String) defaultResult
                    : ((Formula) defaultResult).getValue();
            for (int i = 0; i < count; ++i) {
                if (conditions.get(i).getValue() != 0.0F) {
                    Object result = results.get(i);
                    value = result instanceof String
                            ? (String) result
                            : ((Formula) result).getValue();
                    break;
                }
            }
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        @Override
        public void onVariableChanged(String oldValue, String newValue) {
            refresh();
        }

        @Override
        public void onValueChanged(String key, float value) {
            refresh();
        }

        /**
         * Notifies the listener on every call, even when the value has not changed.
         */
        public final void refresh() {
            if (!ready) {
                return;
            }

            switch (kind) {
                case KIND_VARIABLE:
                    value = context.variables.getString(expression);
                    break;
                case KIND_EXPRESSION:
                    // The float is truncated toward zero: 3.7 gives "3" and -2.5 gives "-2".
                    value = "" + (int) variable.getValue();
                    break;
                case KIND_IF_ELSE:
                    chooseValue();
                    break;
                case KIND_CONCAT:
                    value = "";
                    for (Formula operand : operands) {
                        value += operand.getValue();
                    }
                    break;
            }

            if (value == null) {
                value = "";
            }

            if (listener != null) {
                listener.onChanged(value);
            }
        }

        public final ArrayList<Formula> parseOperands(String expression) {
            String[] operands = expression.split("~");
            ArrayList<Formula> formulas = new ArrayList<Formula>();
            for (int i = 0; i < operands.length; ++i) {
                formulas.add(new Formula(this.context,
                        operands[i], refreshCallback));
            }
            return formulas;
        }
    }
