package unnamed;

public final class SmtpUriParser extends UriParser {
  @Override
  public ParsedUri parseUri(UriSource uriSource) {
    // Only the exact prefixes "smtp:" and "SMTP:" are accepted, so a mixed-case scheme returns
    // null.
    String str = getUriString(uriSource);
    if (!str.startsWith("smtp:") && !str.startsWith("SMTP:")) {
      return null;
    }
    str = str.substring(5);

    String userInfo = null;
    String password = null;
    // For "smtp:host:user:pw" this gives host "host", user "user" and password "pw"; any further
    // colons stay in the password.
    int i = str.indexOf(':');
    if (i >= 0) {
      userInfo = str.substring(i+1);
      str = str.substring(0, i);
      i = userInfo.indexOf(':');
      if (i >= 0) {
        password = userInfo.substring(i+1);
        userInfo = userInfo.substring(0, i);
      }
    }

    return new ParsedUri(new String[]{str}, null, null, userInfo, password);
  }
}
