// Stand-in for the Amazon Appstore client (com.amazon.venezia.command.SuccessResult): the data of a command the
// Appstore answered. No Appstore runs here, so only a test builds one.
package com.amazon.venezia.command;

import java.util.Map;

public class SuccessResult {
    private final Map<String, ?> data;

    public SuccessResult(Map<String, ?> data) {
        this.data = data;
    }

    public Map<String, ?> getData() {
        return data;
    }
}
