/*
 * Holds SMS recipients, optional per-recipient via values, a subject and a body, and renders them
 * two ways: toUri joins numbers, subject and body through KeyBase helpers, while buildUri writes
 * an sms: URI.
 */
package unnamed;

final public class SmsUri extends KeyBase {

    public final String[] numbers;

    public final String[] vias;

    public final String subject;

    public final String body;

    /**
     * Wraps each single value in a one-element array, so vias always has one slot, possibly null,
     * for the one number.
     */
    public SmsUri(String numbers, String via, String subject, String body) {
        super(PhoneGroup.SMS);
        this.numbers = new String[]{numbers};
        this.vias = new String[]{via};
        this.subject = subject;
        this.body = body;
    }

    @Override
    public String toUri() {
        StringBuilder result = new StringBuilder(100);
        KeyBase.appendValues(numbers, result);
        KeyBase.appendValue(subject, result);
        KeyBase.appendValue(body, result);
        return result.toString();
    }

    public String buildUri() {
        StringBuilder uri = new StringBuilder();
        uri.append("sms:");

        boolean first = true;
        // Example: numbers {"123","456"}, vias {"a", null}, body "hi" and no subject give
        // sms:123;via=a,456?body=hi; values are appended without percent-encoding.
        for (int ii = 0; ii < numbers.length; ii++) {
            if (first) {
                first = false;
            } else {
                uri.append(',');
            }
            uri.append(numbers[ii]);
            // vias may be null, but when present it needs at least as many entries as numbers or
            // indexing throws ArrayIndexOutOfBoundsException.
            if (vias != null && vias[ii] != null) {
                uri.append(";via=");
                uri.append(vias[ii]);
            }
        }


        boolean bodyParam = (this.body != null);
        boolean subjectParam = (this.subject != null);
        if (bodyParam || subjectParam) {
            uri.append('?');

            if (bodyParam) {
                uri.append("body=");
                uri.append(body);
            }

            if (subjectParam) {
                if (bodyParam) {
                    uri.append('&');
                }
                uri.append("subject=");
                uri.append(subject);
            }
        }

        return uri.toString();
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String[] getNumbers() {
        return numbers;
    }

    public String[] getVias() {
        return vias;
    }

    /**
     * Keeps the given arrays themselves rather than copies, and the getters return them too, so
     * outside changes to their elements show up here.
     */
    public SmsUri(String[] numbers, String[] vias, String subject, String body) {
        super(PhoneGroup.SMS);
        this.numbers = numbers;
        this.vias = vias;
        this.subject = subject;
        this.body = body;
    }
}
