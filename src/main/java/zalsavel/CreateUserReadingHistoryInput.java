package zalsavel;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;

/**
 * GraphQL input type CreateUserReadingHistoryInput: one series' reading history as sent by the
 * create mutations. Only oid is required; fields left unset are not written.
 */
public final class CreateUserReadingHistoryInput {
  private final String oid;

  private final Input<Integer> msid;

  private final Input<String> lastRead;

  private final Input<String> lastReadChapterOID;

  private final Input<Integer> lastReadPage;

  private final Input<Double> lastPageProgress;

  private final Input<String> readChapters;

  private final Input<String> createdAt;

  CreateUserReadingHistoryInput(String oid, Input<Integer> msid, Input<String> lastRead,
      Input<String> lastReadChapterOID, Input<Integer> lastReadPage, Input<Double> lastPageProgress,
      Input<String> readChapters, Input<String> createdAt) {
    this.oid = oid;
    this.msid = msid;
    this.lastRead = lastRead;
    this.lastReadChapterOID = lastReadChapterOID;
    this.lastReadPage = lastReadPage;
    this.lastPageProgress = lastPageProgress;
    this.readChapters = readChapters;
    this.createdAt = createdAt;
  }

  public String oid() {
    return this.oid;
  }

  public Integer msid() {
    return this.msid.value;
  }

  public Integer lastReadPage() {
    return this.lastReadPage.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("oid", oid);
        if (msid.defined) {
          writer.writeInt("msid", msid.value);
        }
        if (lastRead.defined) {
          writer.writeCustom("lastRead", ScalarType.AWSDATETIME, lastRead.value);
        }
        if (lastReadChapterOID.defined) {
          writer.writeString("lastReadChapterOID", lastReadChapterOID.value);
        }
        if (lastReadPage.defined) {
          writer.writeInt("lastReadPage", lastReadPage.value);
        }
        if (lastPageProgress.defined) {
          writer.writeDouble("lastPageProgress", lastPageProgress.value);
        }
        if (readChapters.defined) {
          writer.writeCustom("readChapters", ScalarType.AWSJSON, readChapters.value);
        }
        if (createdAt.defined) {
          writer.writeCustom("createdAt", ScalarType.AWSDATETIME, createdAt.value);
        }
      }
    };
  }

  public static final class Builder {
    private String oid;

    private Input<Integer> msid = Input.absent();

    private Input<String> lastRead = Input.absent();

    private Input<String> lastReadChapterOID = Input.absent();

    private Input<Integer> lastReadPage = Input.absent();

    private Input<Double> lastPageProgress = Input.absent();

    private Input<String> readChapters = Input.absent();

    private Input<String> createdAt = Input.absent();

    Builder() {
    }

    public Builder oid(String oid) {
      this.oid = oid;
      return this;
    }

    public Builder msid(Integer msid) {
      this.msid = Input.fromNullable(msid);
      return this;
    }

    public Builder lastRead(String lastRead) {
      this.lastRead = Input.fromNullable(lastRead);
      return this;
    }

    public Builder lastReadChapterOID(String lastReadChapterOID) {
      this.lastReadChapterOID = Input.fromNullable(lastReadChapterOID);
      return this;
    }

    public Builder lastReadPage(Integer lastReadPage) {
      this.lastReadPage = Input.fromNullable(lastReadPage);
      return this;
    }

    public Builder lastPageProgress(Double lastPageProgress) {
      this.lastPageProgress = Input.fromNullable(lastPageProgress);
      return this;
    }

    public Builder readChapters(String readChapters) {
      this.readChapters = Input.fromNullable(readChapters);
      return this;
    }

    public Builder createdAt(String createdAt) {
      this.createdAt = Input.fromNullable(createdAt);
      return this;
    }

    public CreateUserReadingHistoryInput build() {
      if (oid == null) {
        throw new NullPointerException("oid == null");
      }
      return new CreateUserReadingHistoryInput(oid, msid, lastRead, lastReadChapterOID, lastReadPage,
          lastPageProgress, readChapters, createdAt);
    }
  }
}
