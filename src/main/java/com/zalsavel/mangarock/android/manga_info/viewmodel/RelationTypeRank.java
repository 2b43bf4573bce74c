/*
 * Maps a relation type string to an integer sort rank by matching it, ignoring case, against nine
 * known labels, from "original" at 9 down to "alternate story" at 1. One shared INSTANCE serves as
 * a one-argument Kotlin function.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RelationTypeRank extends Lambda implements Function1 {
    public static final RelationTypeRank INSTANCE = new RelationTypeRank();

    RelationTypeRank() {
        // Arity 1: invoke takes one argument.
        super(1);
    }

    // Sort rank of a relation type; empty or unknown types rank -1
    @Override
    public final Object invoke(Object value) {
        int rank;
        String type = (String) value;
        // checkParameterIsNotNull throws for a null argument, so a null type never reaches the
        // ranking below.
        Intrinsics.checkParameterIsNotNull(type, "it");
        // Here rank is only a flag: 1 for an empty string, 0 for any other text.
        if (type == null || "".equals(type)) {
            rank = 1;
        } else {
            rank = 0;
        }

        if (rank == 0) {
            // Lowercasing lets "Sequel" and "SEQUEL" both match "sequel" and get rank 4.
            String lower = type.toLowerCase();
            Intrinsics.checkExpressionValueIsNotNull(lower, "(this as java.lang.String).toLowerCase()");
            if (Intrinsics.areEqual(lower, "original")) {
                rank = 9;
            } else if (Intrinsics.areEqual(lower, "main story")) {
                rank = 8;
            } else if (Intrinsics.areEqual(lower, "adapted from")) {
                rank = 7;
            } else if (Intrinsics.areEqual(lower, "remake")) {
                rank = 6;
            } else if (Intrinsics.areEqual(lower, "prequel")) {
                rank = 5;
            } else if (Intrinsics.areEqual(lower, "sequel")) {
                rank = 4;
            } else if (Intrinsics.areEqual(lower, "side story")) {
                rank = 3;
            } else if (Intrinsics.areEqual(lower, "spin-off")) {
                rank = 2;
            } else if (Intrinsics.areEqual(lower, "alternate story")) {
                rank = 1;
            } else {
                rank = -1;
            }
        } else {
            rank = -1;
        }

        return rank;
    }
}
