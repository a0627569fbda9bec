/*
 * Assigns the value of an expression to a named variable in the binder context when a condition
 * holds, optionally after a delay. parse reads the name, expression, condition, delay and
 * delayCondition attributes from the XML element. evaluate checks the condition and then either
 * runs delayedAction at once or posts it to a Handler.
 */
package unnamed;

import android.os.Handler;

import org.xmlpull.v1.XmlPullParser;

public class ConditionalAnimation extends ExpressionNode
{

    public Expression expressionValue;
    public String name;
    public String expression;

    /**
     * Binds the expression when it runs, so the stored value reflects the context at that moment;
     * the float result is stored as a string.
     */
    public Runnable delayedAction = new Runnable()
    {
        @Override
        public void run()
        {
            // 计算表达式并写入同名变量
            expressionValue.bind(null, null);
            String value = "" + expressionValue.getValue();
            context.setValue(name, value);

        }
    };

    public ConditionalAnimation(BinderContext context)
    {
        super(context);
    }

    @Override
    public void evaluate()
    {
        condition.bind(null, null);
        if (condition.getValue() != 0f)
        {
            // Waits only when delayCondition is exactly 1 and a non-zero delay was parsed;
            // otherwise the assignment happens synchronously.
            if ((delayCondition.getValue() == 1f) && (delay != 0))
            {
                // new Handler() binds to the calling thread's Looper, so evaluate must run on a
                // thread that has one.
                new Handler().postDelayed(delayedAction, delay);
            } else
            {
                delayedAction.run();
            }
        }
    }


    @Override
    public boolean parse(XmlPullParser parser, String startTag)
    {
        try
        {
            name = parser.getAttributeValue(null, "name");

            expression = parser.getAttributeValue(null, "expression");
            expressionValue = new Expression(context, null, expression, 0f, null, false);

            condition = new Expression(context, null, parser.getAttributeValue(null, "condition"), 1f, null, false);

            String delayString = parser.getAttributeValue(null, "delay");
            if (delayString != null)
            {
                delay = Integer.parseInt(delayString);
            }

            delayCondition = new Expression(context, null, parser.getAttributeValue(null, "delayCondition"), 1f, null, false);

            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

}
