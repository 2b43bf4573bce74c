// Stand-in for the Zendesk SDK (zendesk.core.JwtIdentity): a user known by a JWT user token.
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JwtIdentity && java.util.Objects.equals(((JwtIdentity) o).jwtUserIdentifier, jwtUserIdentifier);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(jwtUserIdentifier);
    }
}
