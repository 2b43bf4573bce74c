package zalsavel;

import java.util.concurrent.Callable;

/**
 * Uploads the profile image with the account's name fields through the signed-in account, on
 * subscription.
 */
public final class AvatarUploadCallable implements Callable {
    private final String email;
    private final String nameTag;
    private final String fullName;
    private final byte[] buffer;

    public AvatarUploadCallable(String email, String nameTag, String fullName, byte[] buffer) {
        this.email = email;
        this.nameTag = nameTag;
        this.fullName = fullName;
        this.buffer = buffer;
    }

    @Override
    public final Object call() throws Exception {
        FirebaseAccount.getInstance().uploadProfileImage(this.email, this.nameTag, this.fullName, this.buffer);
        return Boolean.TRUE;
    }
}
