/*
 * Evaluates a fixed, straight-line network of two-input bitwise gates over the integral wire
 * fields of one CipherState, reading and overwriting them in place. The class keeps only the
 * CipherState handed to its constructor, and transform does all its work on that shared object:
 * the fields on entry are the inputs, and the fields on return are the result that the next call
 * or any other holder of the object reads. Because every operator is bitwise, each bit position of
 * the wire fields runs its own independent copy of the same circuit. Many fields are reused as
 * scratch registers several times, so the order of the statements is itself part of the
 * computation.
 */
package zalsavel;

/**
 * Package-private and final, so only code in this package can create it and no subclass can change
 * transform; it is a BlockProcessor whose work goes entirely through CipherState fields.
 */
final class BitsliceTransform implements BlockProcessor
{
    /**
     * Held by reference, not copied, so writes made by transform are seen through every other
     * reference to the same CipherState, and each call starts from whatever the previous call or
     * other code left there.
     */
    private final CipherState state;

    /**
     * Stores the argument without checking it; a null argument is accepted here but causes a
     * NullPointerException on the first wire access in transform.
     */
    BitsliceTransform(CipherState s)
    {
        state = s;
    } @Override public final void transform(final byte[] input, final byte[] output)
    {
        // Bitsliced boolean gate network evaluated in place over the state's wires; the byte arrays are not touched here.
        state.wire1 = state.wire2 & state.wire3;
        // wire4 keeps the lanes where wire3 is set and wire2 is clear. With wire3 = 1010 and wire2
        // = 1100 in the low four bits it is 0010, while wire1 from the step before holds wire2 &
        // wire3 = 1000.
        state.wire4 = state.wire3 & ~state.wire2;
        // Because wire4 is wire3 & ~wire2, this reduces to wire3 & wire2: with the same bits, 1010
        // & ~0010 = 1000, the value already in wire1.
        state.wire5 = state.wire3 & ~state.wire4;
        // wire6 keeps this OR until it is ORed again with the updated wire80 further down, after
        // which the result is XORed with wire82.
        state.wire6 = state.wire2 | state.wire3;
        // The incoming wire7 is replaced here and never read again; wire8 is not written until
        // much later, when another result is XORed into it, so this step sees the incoming wire8.
        state.wire7 = state.wire7 ^ state.wire8;
        state.wire9 = state.wire7 ^ state.wire9;
        state.wire10 = state.wire9 ^ state.wire10;
        // The running XOR from the two steps above is masked by wire11, clearing every lane where
        // wire11 is set. Example: wire9 ^ wire10 = 0110 and wire11 = 0011 give 0100.
        state.wire10 = state.wire10 & ~state.wire11;
        // Continuing the example with wire12 = 1000, wire10 becomes 1100; this value is then XORed
        // into wire13, so wire13's incoming value stays a term of its result.
        state.wire10 = state.wire12 ^ state.wire10;
        state.wire13 = state.wire10 ^ state.wire13;
        state.wire14 = state.wire7 ^ state.wire14;
        state.wire15 = state.wire14 ^ state.wire15;
        state.wire16 = state.wire15 ^ state.wire16;
        // The four steps above chain one XOR into the next, so wire17 ends up as the XOR of wire7
        // ^ wire8 with the incoming wire14, wire15, wire16 and wire17; each intermediate field
        // also keeps its own partial sum.
        state.wire17 = state.wire16 ^ state.wire17;
        // wire16 can be reused only because its partial sum has just been consumed by wire17;
        // moving this step earlier would feed wire17 the wrong value.
        state.wire16 = state.wire17 & ~state.wire18;
        // Reads the incoming wire19 before replacing it. wire20 is not reassigned until well after
        // this run, so every term here built as wire20 AND or AND-NOT another wire sees the same
        // wire20.
        state.wire19 = state.wire20 & ~state.wire19;
        state.wire19 = state.wire21 ^ state.wire19;
        state.wire21 = state.wire22 & ~state.wire20;
        state.wire21 = state.wire23 ^ state.wire21;
        // wire24 masks the result, so lanes where wire24 is clear end as zero regardless of the
        // other operands.
        state.wire21 = state.wire24 & state.wire21;
        state.wire25 = state.wire20 & ~state.wire25;
        state.wire25 = state.wire26 ^ state.wire25;
        state.wire23 = state.wire20 & state.wire23;
        state.wire23 = state.wire27 ^ state.wire23;
        state.wire23 = state.wire24 & state.wire23;
        state.wire28 = state.wire20 & state.wire28;
        state.wire28 = state.wire29 ^ state.wire28;
        state.wire23 = state.wire28 ^ state.wire23;
        // The OR must read wire23 before the next step replaces wire23 with the AND of the same
        // two operands; swapping the two steps would OR wire30 with an already masked value.
        state.wire28 = state.wire30 | state.wire23;
        state.wire23 = state.wire30 & state.wire23;
        state.wire31 = state.wire20 & ~state.wire31;
        state.wire31 = state.wire32 ^ state.wire31;
        // wire21 now combines the wire31 term with the wire24-masked term built a few steps
        // earlier; wire31 is reused straight after.
        state.wire21 = state.wire31 ^ state.wire21;
        state.wire31 = state.wire20 & ~state.wire33;
        state.wire31 = state.wire34 ^ state.wire31;
        state.wire31 = state.wire24 & ~state.wire31;
        // wire31 keeps this value untouched until the much later step that masks it with wire30,
        // so the lines in between may read it but must not write it.
        state.wire31 = state.wire19 ^ state.wire31;
        state.wire19 = state.wire31 & ~state.wire30;
        state.wire19 = state.wire21 ^ state.wire19;
        // The computed value is XORed into wire35, so wire35's incoming contents remain part of
        // it; every later read of wire35 sees the combined value.
        state.wire35 = state.wire19 ^ state.wire35;
        state.wire19 = state.wire35 ^ state.wire11;
        state.wire36 = state.wire19 ^ state.wire36;
        // wire19 is reused: the XOR form is consumed by wire36 just above, and wire19 now holds
        // wire35 | wire11.
        state.wire19 = state.wire35 | state.wire11;
        // By De Morgan this is wire37 & ~wire35 & ~wire11. Example: wire37 = 1111, wire35 = 1000,
        // wire11 = 0010 gives ~(1010) = 0101, so wire34 = 0101.
        state.wire34 = state.wire37 & ~state.wire19;
        state.wire34 = state.wire38 & ~state.wire34;
        state.wire34 = state.wire39 ^ state.wire34;
        state.wire32 = state.wire35 ^ state.wire37;
        // Lanes where wire11 is set and wire35 is clear; the next steps split wire37 by this mask
        // into an AND part and an AND-NOT part.
        state.wire29 = state.wire11 & ~state.wire35;
        state.wire27 = state.wire29 & ~state.wire38;
        state.wire27 = state.wire40 & state.wire27;
        state.wire41 = state.wire29 ^ state.wire41;
        state.wire26 = state.wire37 & state.wire29;
        state.wire15 = state.wire37 & ~state.wire29;
        state.wire42 = state.wire15 ^ state.wire42;
        state.wire42 = state.wire40 & ~state.wire42;
        state.wire42 = state.wire34 ^ state.wire42;
        // wire34's earlier value has just been used for wire42, so it is free; the following step
        // writes the same expression into wire29, and this step must come first because that step
        // replaces one of its own operands.
        state.wire34 = state.wire37 & state.wire29;
        state.wire29 = state.wire37 & state.wire29;
        // wire15's previous value was consumed by wire42 above; it now starts a new chain from
        // wire35 & wire11.
        state.wire15 = state.wire35 & state.wire11;
        state.wire34 = state.wire15 ^ state.wire34;
        state.wire34 = state.wire34 & ~state.wire38;
        state.wire14 = state.wire37 & state.wire15;
        state.wire14 = state.wire19 ^ state.wire14;
        state.wire14 = state.wire38 | state.wire14;
        state.wire14 = state.wire39 ^ state.wire14;
        // At this point wire15 holds the same wire37 & wire15 product that wire14 started from two
        // steps earlier, before each chain applies different further gates.
        state.wire15 = state.wire37 & state.wire15;
        state.wire15 = state.wire35 ^ state.wire15;
        state.wire15 = state.wire38 | state.wire15;
        state.wire15 = state.wire43 ^ state.wire15;
        state.wire15 = state.wire40 & ~state.wire15;
        state.wire44 = state.wire35 ^ state.wire44;
        // The next AND-NOT on the same operands puts an identical copy into wire39; the two copies
        // then take different paths, one masked by wire40 and the other XORed with wire26.
        state.wire43 = state.wire44 & ~state.wire38;
        state.wire43 = state.wire40 & state.wire43;
        state.wire39 = state.wire44 & ~state.wire38;
        state.wire19 = state.wire35 & ~state.wire11;
        // Since wire19 is wire35 & ~wire11, this OR equals wire11 | wire35. Example: wire11 =
        // 0011, wire35 = 0101 gives wire19 = 0100 and wire7 = 0111.
        state.wire7 = state.wire11 | state.wire19;
        state.wire26 = state.wire7 ^ state.wire26;
        state.wire39 = state.wire26 ^ state.wire39;
        state.wire39 = state.wire40 & state.wire39;
        state.wire39 = state.wire14 ^ state.wire39;
        state.wire14 = state.wire7 & ~state.wire38;
        state.wire14 = state.wire32 ^ state.wire14;
        state.wire15 = state.wire14 ^ state.wire15;
        state.wire45 = state.wire7 ^ state.wire45;
        state.wire45 = state.wire40 & ~state.wire45;
        state.wire45 = state.wire41 ^ state.wire45;
        state.wire45 = state.wire46 & ~state.wire45;
        state.wire7 = state.wire37 & state.wire7;
        state.wire7 = state.wire38 & state.wire7;
        // wire7 becomes wire32 ^ (wire38 & wire37 & wire7), where wire32 holds wire35 ^ wire37
        // from earlier.
        state.wire7 = state.wire32 ^ state.wire7;
        state.wire27 = state.wire7 ^ state.wire27;
        state.wire27 = state.wire46 & state.wire27;
        state.wire27 = state.wire42 ^ state.wire27;
        // The result is XORed into wire47; the steps after it derive several masks from wire47 and
        // wire13 that are read much later, once wire139 is ready.
        state.wire47 = state.wire27 ^ state.wire47;
        state.wire27 = state.wire13 & ~state.wire47;
        state.wire42 = state.wire47 | state.wire13;
        // Because wire42 is wire47 | wire13, this reduces to wire13 & ~wire47, the same value as
        // wire27. Example: wire13 = 1100, wire47 = 1010 gives wire42 = 1110 and wire7 = 0100.
        state.wire7 = state.wire42 & ~state.wire47;
        state.wire32 = state.wire13 ^ state.wire47;
        state.wire41 = state.wire13 & state.wire47;
        // wire41 is wire13 & wire47, so this gives wire47 & ~wire13; with the numbers above, 1010
        // & ~1000 = 0010.
        state.wire14 = state.wire47 & ~state.wire41;
        state.wire26 = state.wire17 & ~state.wire47;
        state.wire10 = state.wire47 | state.wire17;
        // The same AND-NOT as two steps earlier, so wire12 and wire26 start with equal values;
        // wire26 is later XORed with another term while wire12 is not rewritten in the rest of the
        // method.
        state.wire12 = state.wire17 & ~state.wire47;
        state.wire9 = state.wire37 & ~state.wire19;
        state.wire34 = state.wire9 ^ state.wire34;
        state.wire48 = state.wire34 ^ state.wire48;
        state.wire48 = state.wire46 & ~state.wire48;
        state.wire48 = state.wire15 ^ state.wire48;
        // The result is XORed into wire49, which later combines with wire86 and wire157.
        state.wire49 = state.wire48 ^ state.wire49;
        state.wire29 = state.wire19 ^ state.wire29;
        state.wire29 = state.wire38 & state.wire29;
        state.wire29 = state.wire44 ^ state.wire29;
        state.wire43 = state.wire29 ^ state.wire43;
        state.wire43 = state.wire46 & ~state.wire43;
        state.wire43 = state.wire39 ^ state.wire43;
        state.wire50 = state.wire43 ^ state.wire50;
        // The next step writes an identical value into wire39, and the one after uses the plain
        // AND, splitting wire50 by wire51 into two masks.
        state.wire43 = state.wire50 & ~state.wire51;
        state.wire39 = state.wire50 & ~state.wire51;
        state.wire29 = state.wire50 & state.wire51;
        state.wire44 = state.wire37 & state.wire19;
        state.wire44 = state.wire19 ^ state.wire44;
        state.wire44 = state.wire38 & state.wire44;
        state.wire44 = state.wire40 & ~state.wire44;
        state.wire44 = state.wire36 ^ state.wire44;
        state.wire45 = state.wire44 ^ state.wire45;
        state.wire52 = state.wire45 ^ state.wire52;
        // Reads the wire31 left by the earlier run; nothing has written wire31 since, which is
        // what lets this step use it so far from where it was computed.
        state.wire31 = state.wire30 & ~state.wire31;
        state.wire31 = state.wire21 ^ state.wire31;
        // The result is XORed into wire53; the block that follows builds most of its terms from
        // wire53 with wire54, wire55, wire56 and wire62.
        state.wire53 = state.wire31 ^ state.wire53;
        state.wire31 = state.wire54 & state.wire53;
        state.wire21 = state.wire55 & ~state.wire53;
        state.wire45 = state.wire54 & state.wire21;
        state.wire45 = state.wire45 & ~state.wire56;
        // Reads the incoming wire57 before replacing it, and the following steps do the same for
        // wire59; each step reads the pre-call value of its field.
        state.wire57 = state.wire57 & ~state.wire53;
        state.wire57 = state.wire58 ^ state.wire57;
        state.wire59 = state.wire59 & state.wire53;
        state.wire59 = state.wire58 ^ state.wire59;
        // wire58 can be overwritten only after the two steps above have read its incoming value.
        state.wire58 = state.wire55 ^ state.wire53;
        state.wire60 = state.wire58 ^ state.wire60;
        state.wire44 = state.wire56 & ~state.wire60;
        state.wire36 = state.wire54 & state.wire58;
        state.wire19 = state.wire54 & state.wire58;
        // Three fields receive wire54 & wire58; each copy is then carried on through different
        // gates, so changing one chain does not affect the others.
        state.wire48 = state.wire54 & state.wire58;
        state.wire48 = state.wire21 ^ state.wire48;
        state.wire48 = state.wire48 & state.wire56;
        state.wire48 = state.wire61 ^ state.wire48;
        state.wire48 = state.wire62 & ~state.wire48;
        state.wire58 = state.wire54 & ~state.wire58;
        // wire58 becomes wire55 ^ (wire54 & ~wire58), with wire58 holding wire55 ^ wire53 from
        // just above.
        state.wire58 = state.wire55 ^ state.wire58;
        state.wire44 = state.wire58 ^ state.wire44;
        state.wire61 = state.wire54 & ~state.wire53;
        // a ^ (b & ~a) equals a | b, so wire61 becomes wire53 | wire54. Example: wire53 = 1100,
        // wire54 = 1010 gives 0010 after the AND-NOT and 1110 after the XOR.
        state.wire61 = state.wire53 ^ state.wire61;
        state.wire63 = state.wire53 & ~state.wire63;
        state.wire63 = state.wire64 ^ state.wire63;
        state.wire65 = state.wire53 & ~state.wire65;
        state.wire65 = state.wire66 ^ state.wire65;
        state.wire65 = state.wire62 & state.wire65;
        state.wire65 = state.wire59 ^ state.wire65;
        state.wire67 = state.wire65 ^ state.wire67;
        state.wire68 = state.wire68 & ~state.wire53;
        state.wire68 = state.wire66 ^ state.wire68;
        state.wire68 = state.wire62 & state.wire68;
        state.wire68 = state.wire57 ^ state.wire68;
        // The result is XORed into wire69, whose combined value is then ORed with wire14 and with
        // wire51 in the next two steps.
        state.wire69 = state.wire68 ^ state.wire69;
        state.wire68 = state.wire69 | state.wire14;
        state.wire57 = state.wire69 | state.wire51;
        // wire66 = wire53 | wire55 is used both as an operand and, further down, to derive the
        // AND-NOT mask held in wire44.
        state.wire66 = state.wire53 | state.wire55;
        state.wire70 = state.wire66 ^ state.wire70;
        state.wire71 = state.wire70 ^ state.wire71;
        state.wire45 = state.wire70 ^ state.wire45;
        state.wire45 = state.wire62 & state.wire45;
        state.wire70 = state.wire54 & state.wire66;
        state.wire70 = state.wire21 ^ state.wire70;
        state.wire65 = state.wire70 & state.wire56;
        state.wire36 = state.wire66 ^ state.wire36;
        state.wire36 = state.wire56 & ~state.wire36;
        state.wire36 = state.wire58 ^ state.wire36;
        state.wire36 = state.wire62 & ~state.wire36;
        state.wire36 = state.wire44 ^ state.wire36;
        // wire72 still holds its incoming value here; it is written only near the end, so every
        // read before that sees the pre-call value.
        state.wire36 = state.wire36 & ~state.wire72;
        // Since wire66 is wire53 | wire55, this reduces to wire55 & ~wire53. Example: wire53 =
        // 1100, wire55 = 1010 gives 1110 & 0011 = 0010.
        state.wire44 = state.wire66 & ~state.wire53;
        state.wire59 = state.wire54 & ~state.wire44;
        state.wire59 = state.wire56 & ~state.wire59;
        state.wire64 = state.wire54 & ~state.wire44;
        state.wire64 = state.wire21 ^ state.wire64;
        state.wire64 = state.wire64 & ~state.wire56;
        state.wire64 = state.wire70 ^ state.wire64;
        state.wire64 = state.wire62 & ~state.wire64;
        state.wire73 = state.wire44 ^ state.wire73;
        state.wire73 = state.wire56 | state.wire73;
        state.wire73 = state.wire60 ^ state.wire73;
        state.wire60 = state.wire53 & ~state.wire55;
        state.wire70 = state.wire54 & state.wire60;
        // wire70 and wire60 receive the same AND; wire60 is then extended through several more
        // gates while wire70 is XORed with wire9 further down.
        state.wire60 = state.wire54 & state.wire60;
        state.wire60 = state.wire44 ^ state.wire60;
        state.wire60 = state.wire56 & ~state.wire60;
        state.wire60 = state.wire58 ^ state.wire60;
        state.wire60 = state.wire62 & state.wire60;
        state.wire60 = state.wire73 ^ state.wire60;
        state.wire36 = state.wire60 ^ state.wire36;
        // The result is XORed into wire30; earlier reads of wire30 used the incoming value, and
        // later ones use this combined value.
        state.wire30 = state.wire36 ^ state.wire30;
        state.wire74 = state.wire53 & ~state.wire74;
        state.wire74 = state.wire75 ^ state.wire74;
        state.wire74 = state.wire62 & ~state.wire74;
        state.wire74 = state.wire63 ^ state.wire74;
        // Reads the original wire20, which is replaced later in the method; moving this step after
        // that point would change its result.
        state.wire74 = state.wire74 ^ state.wire20;
        state.wire76 = state.wire76 & state.wire53;
        state.wire76 = state.wire77 ^ state.wire76;
        state.wire76 = state.wire62 & ~state.wire76;
        state.wire77 = state.wire54 & state.wire53;
        state.wire78 = state.wire53 & ~state.wire78;
        state.wire78 = state.wire79 ^ state.wire78;
        state.wire76 = state.wire78 ^ state.wire76;
        // The result is XORed into wire80, and the steps that follow build many terms from wire80
        // with wire2, wire3, wire4, wire81 and wire82.
        state.wire80 = state.wire76 ^ state.wire80;
        state.wire76 = state.wire80 | state.wire81;
        // wire76 becomes wire2 ^ (wire80 | wire81), using the incoming wire81, which is rewritten
        // a few steps later.
        state.wire76 = state.wire2 ^ state.wire76;
        state.wire6 = state.wire80 | state.wire6;
        state.wire6 = state.wire82 ^ state.wire6;
        state.wire78 = state.wire3 & ~state.wire80;
        state.wire78 = state.wire1 ^ state.wire78;
        state.wire79 = state.wire80 | state.wire4;
        state.wire79 = state.wire82 ^ state.wire79;
        state.wire63 = state.wire82 & ~state.wire80;
        state.wire63 = state.wire5 ^ state.wire63;
        state.wire5 = state.wire80 | state.wire2;
        // (a | b) ^ b equals a & ~b, so wire5 becomes wire80 & ~wire2. Example: wire80 = 1010,
        // wire2 = 1100 gives 1110 ^ 1100 = 0010.
        state.wire5 = state.wire2 ^ state.wire5;
        state.wire75 = state.wire81 & ~state.wire80;
        state.wire36 = state.wire82 ^ state.wire80;
        state.wire60 = state.wire2 & ~state.wire80;
        state.wire60 = state.wire1 ^ state.wire60;
        // wire1 can be reused only because its earlier wire2 & wire3 value has already been
        // consumed by wire78 and wire60.
        state.wire1 = state.wire4 & ~state.wire80;
        state.wire73 = state.wire3 & ~state.wire80;
        state.wire58 = state.wire80 | state.wire82;
        state.wire44 = state.wire2 & ~state.wire80;
        // b ^ (b & ~a) equals b & a, so wire44 becomes wire2 & wire80. Example: wire2 = 1100,
        // wire80 = 1010 gives 0100 after the AND-NOT and 1000 after the XOR.
        state.wire44 = state.wire2 ^ state.wire44;
        state.wire81 = state.wire81 & ~state.wire80;
        // wire81 is replaced only after its reads above; it now holds wire82 ^ (wire81 & ~wire80).
        state.wire81 = state.wire82 ^ state.wire81;
        // wire82 is rewritten only after every step that needed its incoming value, the last being
        // the XOR just above.
        state.wire82 = state.wire3 & ~state.wire80;
        state.wire82 = state.wire2 ^ state.wire82;
        state.wire21 = state.wire2 & ~state.wire80;
        state.wire15 = state.wire80 | state.wire3;
        state.wire34 = state.wire55 & state.wire53;
        // With wire34 = wire55 & wire53, this gives wire53 & ~wire55.
        state.wire9 = state.wire53 & ~state.wire34;
        state.wire83 = state.wire9 ^ state.wire83;
        state.wire83 = state.wire56 & ~state.wire83;
        state.wire83 = state.wire31 ^ state.wire83;
        state.wire83 = state.wire62 & state.wire83;
        state.wire70 = state.wire9 ^ state.wire70;
        state.wire59 = state.wire70 ^ state.wire59;
        state.wire59 = state.wire62 & ~state.wire59;
        state.wire70 = state.wire34 & state.wire56;
        state.wire70 = state.wire19 ^ state.wire70;
        state.wire70 = state.wire62 & state.wire70;
        state.wire70 = state.wire71 ^ state.wire70;
        state.wire70 = state.wire72 | state.wire70;
        state.wire77 = state.wire34 ^ state.wire77;
        state.wire77 = state.wire56 | state.wire77;
        state.wire71 = state.wire34 ^ state.wire54;
        state.wire77 = state.wire71 ^ state.wire77;
        state.wire48 = state.wire77 ^ state.wire48;
        state.wire48 = state.wire72 | state.wire48;
        state.wire71 = state.wire71 ^ state.wire56;
        state.wire45 = state.wire71 ^ state.wire45;
        state.wire70 = state.wire45 ^ state.wire70;
        // The result is XORed into wire84, which later serves as an operand for the group of terms
        // built from wire106 and wire109.
        state.wire84 = state.wire70 ^ state.wire84;
        state.wire70 = state.wire34 & ~state.wire56;
        state.wire34 = state.wire54 & state.wire34;
        state.wire34 = state.wire66 ^ state.wire34;
        state.wire70 = state.wire34 ^ state.wire70;
        state.wire64 = state.wire70 ^ state.wire64;
        state.wire48 = state.wire64 ^ state.wire48;
        state.wire85 = state.wire48 ^ state.wire85;
        state.wire65 = state.wire34 ^ state.wire65;
        state.wire59 = state.wire65 ^ state.wire59;
        state.wire65 = state.wire56 & ~state.wire53;
        state.wire65 = state.wire61 ^ state.wire65;
        state.wire83 = state.wire65 ^ state.wire83;
        state.wire83 = state.wire83 & ~state.wire72;
        state.wire83 = state.wire59 ^ state.wire83;
        state.wire86 = state.wire83 ^ state.wire86;
        // This step and the step after the next compute the same OR into wire83 and wire65; both
        // are extended differently later.
        state.wire83 = state.wire49 | state.wire86;
        state.wire59 = state.wire86 & ~state.wire49;
        state.wire65 = state.wire49 | state.wire86;
        state.wire22 = state.wire20 & state.wire22;
        state.wire22 = state.wire33 ^ state.wire22;
        state.wire22 = state.wire24 & ~state.wire22;
        state.wire22 = state.wire25 ^ state.wire22;
        state.wire23 = state.wire22 ^ state.wire23;
        // The result is XORed into wire87, and a block that combines wire87, wire88, wire89,
        // wire90 and wire91 follows.
        state.wire87 = state.wire23 ^ state.wire87;
        state.wire23 = state.wire87 ^ state.wire88;
        state.wire25 = state.wire89 & state.wire23;
        state.wire33 = state.wire23 | state.wire90;
        state.wire20 = state.wire89 & ~state.wire23;
        // With the AND-NOT just above, this gives wire23 | wire89, before masking by wire90 in the
        // next step; wire20's original value is no longer read from here on.
        state.wire20 = state.wire23 ^ state.wire20;
        state.wire20 = state.wire20 & ~state.wire90;
        state.wire61 = state.wire89 & state.wire23;
        state.wire61 = state.wire88 ^ state.wire61;
        state.wire61 = state.wire61 & state.wire91;
        // wire23 is updated in place to wire87 ^ wire88 ^ wire89 after the steps above have used
        // the two-term value.
        state.wire23 = state.wire23 ^ state.wire89;
        state.wire34 = state.wire88 & ~state.wire87;
        state.wire48 = state.wire89 & state.wire34;
        state.wire48 = state.wire88 ^ state.wire48;
        state.wire48 = state.wire90 | state.wire48;
        state.wire64 = state.wire89 & state.wire34;
        state.wire64 = state.wire64 & ~state.wire90;
        state.wire25 = state.wire34 ^ state.wire25;
        state.wire25 = state.wire25 & ~state.wire90;
        // wire34 now holds the opposite mask to the one it held a few steps earlier: wire87 &
        // ~wire88 instead of wire88 & ~wire87.
        state.wire34 = state.wire87 & ~state.wire88;
        state.wire70 = state.wire89 & state.wire34;
        state.wire66 = state.wire90 & state.wire70;
        state.wire66 = state.wire70 ^ state.wire66;
        state.wire66 = state.wire91 & ~state.wire66;
        state.wire64 = state.wire70 ^ state.wire64;
        state.wire64 = state.wire64 & state.wire91;
        state.wire45 = state.wire89 & state.wire34;
        // Same AND as the previous step; writing it into wire34 must come after the previous step
        // has read wire34's current value.
        state.wire34 = state.wire89 & state.wire34;
        state.wire71 = state.wire89 & ~state.wire87;
        state.wire77 = state.wire87 | state.wire88;
        state.wire19 = state.wire89 & state.wire77;
        state.wire48 = state.wire19 ^ state.wire48;
        state.wire19 = state.wire89 & ~state.wire77;
        state.wire9 = state.wire90 | state.wire19;
        state.wire9 = state.wire23 ^ state.wire9;
        state.wire64 = state.wire9 ^ state.wire64;
        // wire77 is wire87 | wire88, so this reduces to wire87 & ~wire88.
        state.wire9 = state.wire77 & ~state.wire88;
        state.wire45 = state.wire9 ^ state.wire45;
        state.wire25 = state.wire45 ^ state.wire25;
        state.wire25 = state.wire91 & ~state.wire25;
        state.wire25 = state.wire48 ^ state.wire25;
        state.wire71 = state.wire9 ^ state.wire71;
        state.wire71 = state.wire90 & ~state.wire71;
        state.wire92 = state.wire87 & state.wire92;
        state.wire92 = state.wire93 ^ state.wire92;
        // The result is XORed into wire94; the following steps combine wire94 with wire17 and
        // wire47.
        state.wire94 = state.wire92 ^ state.wire94;
        state.wire92 = state.wire94 & ~state.wire17;
        state.wire93 = state.wire92 & ~state.wire47;
        state.wire92 = state.wire92 ^ state.wire47;
        state.wire48 = state.wire17 & state.wire94;
        // With wire48 = wire17 & wire94, this gives wire94 & ~wire17.
        state.wire45 = state.wire94 & ~state.wire48;
        state.wire26 = state.wire45 ^ state.wire26;
        state.wire45 = state.wire48 ^ state.wire47;
        state.wire31 = state.wire48 & ~state.wire47;
        // wire48 ^ (wire48 & ~wire47) equals wire48 & wire47. Example: wire48 = 1100, wire47 =
        // 1010 gives 0100 after the AND-NOT and 1000 after the XOR.
        state.wire31 = state.wire48 ^ state.wire31;
        state.wire48 = state.wire47 | state.wire94;
        state.wire48 = state.wire17 ^ state.wire48;
        state.wire95 = state.wire17 & ~state.wire94;
        state.wire93 = state.wire95 ^ state.wire93;
        state.wire95 = state.wire94 & ~state.wire47;
        // By the same rule this is wire94 & wire47.
        state.wire95 = state.wire94 ^ state.wire95;
        state.wire96 = state.wire17 ^ state.wire94;
        state.wire97 = state.wire96 & ~state.wire47;
        state.wire98 = state.wire94 | state.wire17;
        state.wire10 = state.wire98 ^ state.wire10;
        state.wire99 = state.wire98 & ~state.wire47;
        state.wire99 = state.wire94 ^ state.wire99;
        state.wire97 = state.wire98 ^ state.wire97;
        state.wire98 = state.wire47 | state.wire94;
        // The same OR as the previous step; this copy is XORed with wire96, which still holds
        // wire17 ^ wire94 and is replaced immediately afterwards.
        state.wire100 = state.wire47 | state.wire94;
        state.wire100 = state.wire96 ^ state.wire100;
        state.wire96 = state.wire89 & ~state.wire87;
        // a ^ (b & ~a) equals a | b, so wire96 becomes wire87 | wire89.
        state.wire96 = state.wire87 ^ state.wire96;
        state.wire71 = state.wire96 ^ state.wire71;
        state.wire101 = state.wire90 & state.wire96;
        // This gives wire96 & ~wire90, which is kept in wire101 until a later step combines it.
        state.wire101 = state.wire96 ^ state.wire101;
        state.wire96 = state.wire96 | state.wire90;
        state.wire96 = state.wire19 ^ state.wire96;
        state.wire96 = state.wire91 & ~state.wire96;
        state.wire96 = state.wire71 ^ state.wire96;
        state.wire96 = state.wire102 & state.wire96;
        state.wire96 = state.wire25 ^ state.wire96;
        // The result is XORed into wire103, which then masks or is ORed into many later terms.
        state.wire103 = state.wire96 ^ state.wire103;
        state.wire65 = state.wire103 | state.wire65;
        // Reads the incoming wire104 before replacing it, as is done for wire130 and wire141
        // further down.
        state.wire104 = state.wire87 & ~state.wire104;
        state.wire104 = state.wire105 ^ state.wire104;
        state.wire106 = state.wire104 ^ state.wire106;
        state.wire104 = state.wire17 & state.wire106;
        state.wire105 = state.wire104 & ~state.wire18;
        // wire104 ^ (wire104 & ~wire18) equals wire104 & wire18.
        state.wire105 = state.wire104 ^ state.wire105;
        state.wire104 = state.wire84 & state.wire106;
        state.wire96 = state.wire18 | state.wire106;
        state.wire25 = state.wire18 | state.wire106;
        state.wire71 = state.wire17 & ~state.wire106;
        state.wire96 = state.wire71 ^ state.wire96;
        state.wire71 = state.wire17 & state.wire106;
        state.wire19 = state.wire106 & ~state.wire18;
        state.wire107 = state.wire89 & ~state.wire87;
        state.wire108 = state.wire90 & ~state.wire107;
        state.wire108 = state.wire87 ^ state.wire108;
        state.wire108 = state.wire91 & state.wire108;
        state.wire108 = state.wire101 ^ state.wire108;
        state.wire108 = state.wire102 & ~state.wire108;
        state.wire107 = state.wire107 & ~state.wire90;
        state.wire107 = state.wire70 ^ state.wire107;
        state.wire107 = state.wire91 & ~state.wire107;
        state.wire107 = state.wire20 ^ state.wire107;
        state.wire107 = state.wire102 & state.wire107;
        state.wire107 = state.wire64 ^ state.wire107;
        // The result is XORed into wire109; wire107 is then reused at once, because its value has
        // been absorbed.
        state.wire109 = state.wire107 ^ state.wire109;
        state.wire107 = state.wire110 ^ state.wire109;
        state.wire64 = state.wire107 & ~state.wire111;
        state.wire20 = state.wire84 & state.wire109;
        state.wire70 = state.wire106 ^ state.wire109;
        // wire101 now holds wire106 ^ wire109 ^ wire84; its earlier value was consumed above.
        state.wire101 = state.wire70 ^ state.wire84;
        state.wire112 = state.wire84 & ~state.wire70;
        state.wire112 = state.wire106 ^ state.wire112;
        state.wire113 = state.wire109 | state.wire110;
        state.wire114 = state.wire111 | state.wire109;
        state.wire115 = state.wire109 & ~state.wire106;
        state.wire20 = state.wire115 ^ state.wire20;
        state.wire116 = state.wire84 & state.wire115;
        state.wire116 = state.wire109 ^ state.wire116;
        state.wire117 = state.wire84 & ~state.wire115;
        state.wire117 = state.wire106 ^ state.wire117;
        state.wire117 = state.wire52 & state.wire117;
        // wire115 is wire109 & ~wire106, so this reduces to wire109 & wire106.
        state.wire118 = state.wire109 & ~state.wire115;
        state.wire119 = state.wire106 & state.wire109;
        state.wire119 = state.wire84 & state.wire119;
        state.wire120 = state.wire106 & ~state.wire109;
        state.wire121 = state.wire84 & ~state.wire120;
        state.wire121 = state.wire70 ^ state.wire121;
        state.wire122 = state.wire84 & ~state.wire120;
        // With wire120 = wire106 & ~wire109, this OR equals wire109 | wire106.
        state.wire123 = state.wire109 | state.wire120;
        state.wire124 = state.wire84 & state.wire123;
        state.wire123 = state.wire84 & state.wire123;
        state.wire123 = state.wire115 ^ state.wire123;
        state.wire123 = state.wire52 & state.wire123;
        state.wire125 = state.wire84 & state.wire120;
        state.wire125 = state.wire52 & ~state.wire125;
        state.wire126 = state.wire84 & state.wire120;
        // This gives wire120 & ~wire84.
        state.wire126 = state.wire120 ^ state.wire126;
        state.wire126 = state.wire52 & ~state.wire126;
        state.wire127 = state.wire84 & ~state.wire120;
        // This gives wire120 | wire84, stored in wire127 for use after wire155 is available.
        state.wire127 = state.wire120 ^ state.wire127;
        state.wire128 = state.wire84 & state.wire120;
        state.wire128 = state.wire70 ^ state.wire128;
        state.wire70 = state.wire84 & state.wire120;
        state.wire70 = state.wire118 ^ state.wire70;
        state.wire118 = state.wire84 & state.wire109;
        state.wire118 = state.wire109 ^ state.wire118;
        state.wire118 = state.wire52 & state.wire118;
        state.wire129 = state.wire106 | state.wire109;
        state.wire122 = state.wire129 ^ state.wire122;
        state.wire129 = state.wire84 & ~state.wire129;
        state.wire129 = state.wire109 ^ state.wire129;
        // Reads the incoming wire130; its next two steps produce wire132, which is XORed with
        // wire130 before wire130 is reused.
        state.wire130 = state.wire130 & state.wire87;
        state.wire130 = state.wire131 ^ state.wire130;
        state.wire132 = state.wire130 ^ state.wire132;
        state.wire58 = state.wire132 | state.wire58;
        state.wire58 = state.wire81 ^ state.wire58;
        state.wire130 = state.wire132 & ~state.wire51;
        state.wire131 = state.wire130 & ~state.wire69;
        // wire130 ^ (wire130 & ~wire69) equals wire130 & wire69, where wire130 holds wire132 &
        // ~wire51.
        state.wire131 = state.wire130 ^ state.wire131;
        state.wire133 = state.wire131 | state.wire50;
        state.wire130 = state.wire69 | state.wire130;
        state.wire130 = state.wire132 ^ state.wire130;
        state.wire130 = state.wire50 & ~state.wire130;
        state.wire21 = state.wire132 & ~state.wire21;
        state.wire21 = state.wire76 ^ state.wire21;
        state.wire21 = state.wire50 & state.wire21;
        state.wire5 = state.wire132 & ~state.wire5;
        state.wire5 = state.wire81 ^ state.wire5;
        state.wire21 = state.wire5 ^ state.wire21;
        state.wire76 = state.wire132 & ~state.wire2;
        state.wire76 = state.wire79 ^ state.wire76;
        state.wire76 = state.wire76 ^ state.wire50;
        state.wire134 = state.wire15 & ~state.wire132;
        state.wire134 = state.wire36 ^ state.wire134;
        state.wire15 = state.wire132 & state.wire15;
        state.wire15 = state.wire75 ^ state.wire15;
        state.wire78 = state.wire78 & state.wire132;
        state.wire78 = state.wire4 ^ state.wire78;
        state.wire78 = state.wire50 | state.wire78;
        state.wire78 = state.wire134 ^ state.wire78;
        state.wire36 = state.wire132 & state.wire36;
        state.wire36 = state.wire1 ^ state.wire36;
        state.wire36 = state.wire36 & ~state.wire50;
        state.wire1 = state.wire132 | state.wire50;
        state.wire1 = state.wire131 ^ state.wire1;
        state.wire82 = state.wire82 & state.wire132;
        state.wire82 = state.wire50 | state.wire82;
        state.wire82 = state.wire15 ^ state.wire82;
        state.wire82 = state.wire103 | state.wire82;
        state.wire82 = state.wire21 ^ state.wire82;
        // The result is XORed into wire46, which then masks terms from wire38 and wire140 further
        // on.
        state.wire46 = state.wire82 ^ state.wire46;
        state.wire82 = state.wire51 & state.wire132;
        state.wire21 = state.wire82 & ~state.wire69;
        state.wire15 = state.wire82 & ~state.wire69;
        state.wire134 = state.wire82 & ~state.wire69;
        state.wire134 = state.wire134 & ~state.wire50;
        state.wire134 = state.wire131 ^ state.wire134;
        // wire21, wire15, wire134 and wire131 all start from wire82 & ~wire69 and are then carried
        // through different gates.
        state.wire131 = state.wire82 & ~state.wire69;
        state.wire4 = state.wire132 ^ state.wire51;
        state.wire21 = state.wire4 ^ state.wire21;
        state.wire21 = state.wire50 & state.wire21;
        state.wire135 = state.wire4 & ~state.wire69;
        state.wire136 = state.wire4 ^ state.wire69;
        state.wire130 = state.wire136 ^ state.wire130;
        state.wire136 = state.wire44 & state.wire132;
        state.wire136 = state.wire75 ^ state.wire136;
        state.wire44 = state.wire44 & state.wire132;
        state.wire44 = state.wire6 ^ state.wire44;
        state.wire44 = state.wire44 | state.wire50;
        state.wire44 = state.wire136 ^ state.wire44;
        state.wire44 = state.wire44 & ~state.wire103;
        state.wire136 = state.wire51 & ~state.wire132;
        // wire136 is wire51 & ~wire132, so this reduces to wire51 & wire132.
        state.wire6 = state.wire51 & ~state.wire136;
        state.wire57 = state.wire6 ^ state.wire57;
        state.wire15 = state.wire6 ^ state.wire15;
        state.wire75 = state.wire50 & ~state.wire15;
        state.wire43 = state.wire15 ^ state.wire43;
        state.wire15 = state.wire69 | state.wire6;
        state.wire15 = state.wire4 ^ state.wire15;
        state.wire21 = state.wire15 ^ state.wire21;
        state.wire15 = state.wire69 | state.wire6;
        state.wire15 = state.wire51 ^ state.wire15;
        state.wire15 = state.wire50 & ~state.wire15;
        state.wire15 = state.wire57 ^ state.wire15;
        // wire69 | wire6 is formed three times in this stretch, each time into a field that the
        // next step transforms differently.
        state.wire6 = state.wire69 | state.wire6;
        state.wire6 = state.wire82 ^ state.wire6;
        state.wire29 = state.wire6 ^ state.wire29;
        state.wire82 = state.wire136 & ~state.wire69;
        state.wire82 = state.wire51 ^ state.wire82;
        state.wire57 = state.wire50 | state.wire82;
        state.wire57 = state.wire51 ^ state.wire57;
        state.wire82 = state.wire50 & state.wire82;
        state.wire137 = state.wire136 ^ state.wire69;
        state.wire39 = state.wire137 ^ state.wire39;
        state.wire137 = state.wire69 | state.wire136;
        state.wire137 = state.wire4 ^ state.wire137;
        state.wire4 = state.wire50 & state.wire137;
        state.wire4 = state.wire85 | state.wire4;
        state.wire82 = state.wire137 ^ state.wire82;
        state.wire63 = state.wire132 | state.wire63;
        state.wire63 = state.wire79 ^ state.wire63;
        state.wire63 = state.wire63 & ~state.wire50;
        state.wire63 = state.wire5 ^ state.wire63;
        state.wire44 = state.wire63 ^ state.wire44;
        // The result is XORed into wire62; wire62 was read many times before this with its
        // incoming value.
        state.wire62 = state.wire44 ^ state.wire62;
        state.wire44 = state.wire69 | state.wire132;
        state.wire44 = state.wire136 ^ state.wire44;
        state.wire136 = state.wire132 | state.wire51;
        state.wire131 = state.wire136 ^ state.wire131;
        state.wire75 = state.wire131 ^ state.wire75;
        state.wire133 = state.wire136 ^ state.wire133;
        state.wire135 = state.wire136 ^ state.wire135;
        state.wire135 = state.wire50 & ~state.wire135;
        state.wire135 = state.wire6 ^ state.wire135;
        state.wire136 = state.wire50 & ~state.wire136;
        state.wire136 = state.wire44 ^ state.wire136;
        state.wire73 = state.wire73 & state.wire132;
        state.wire36 = state.wire73 ^ state.wire36;
        state.wire36 = state.wire103 | state.wire36;
        state.wire36 = state.wire76 ^ state.wire36;
        // Here wire8 gets its new value; the read of wire8 at the start of the method saw the
        // incoming value.
        state.wire8 = state.wire36 ^ state.wire8;
        state.wire60 = state.wire60 & ~state.wire132;
        state.wire60 = state.wire81 ^ state.wire60;
        state.wire60 = state.wire60 & ~state.wire50;
        state.wire60 = state.wire58 ^ state.wire60;
        state.wire60 = state.wire60 & ~state.wire103;
        state.wire60 = state.wire78 ^ state.wire60;
        // Reads wire102 while it still holds its incoming value; wire102 is replaced shortly
        // after, so this step must stay before that.
        state.wire60 = state.wire60 ^ state.wire102;
        state.wire78 = state.wire88 & state.wire87;
        state.wire58 = state.wire88 & ~state.wire78;
        // With wire78 = wire88 & wire87, the step above gives wire88 & ~wire87, and this gives
        // wire89 & ~(wire88 & ~wire87).
        state.wire58 = state.wire89 & ~state.wire58;
        state.wire58 = state.wire9 ^ state.wire58;
        state.wire58 = state.wire90 & ~state.wire58;
        state.wire58 = state.wire91 & ~state.wire58;
        state.wire34 = state.wire78 ^ state.wire34;
        state.wire34 = state.wire90 | state.wire34;
        state.wire34 = state.wire87 ^ state.wire34;
        state.wire61 = state.wire34 ^ state.wire61;
        state.wire61 = state.wire102 & ~state.wire61;
        state.wire102 = state.wire89 & ~state.wire78;
        state.wire102 = state.wire90 & ~state.wire102;
        state.wire102 = state.wire23 ^ state.wire102;
        state.wire58 = state.wire102 ^ state.wire58;
        state.wire108 = state.wire58 ^ state.wire108;
        // The result is XORed into wire138; the steps after it split wire106 and wire17 by wire138
        // into several masks.
        state.wire138 = state.wire108 ^ state.wire138;
        state.wire108 = state.wire106 & ~state.wire138;
        state.wire58 = state.wire17 & state.wire108;
        state.wire102 = state.wire17 & ~state.wire108;
        state.wire102 = state.wire102 & ~state.wire18;
        state.wire23 = state.wire17 & state.wire108;
        state.wire16 = state.wire23 ^ state.wire16;
        // a & ~(a & ~b) equals a & b, so wire34 becomes wire106 & wire138. Example: wire106 =
        // 1100, wire138 = 1010 gives wire108 = 0100 and wire34 = 1000.
        state.wire34 = state.wire106 & ~state.wire108;
        state.wire9 = state.wire17 & ~state.wire34;
        state.wire19 = state.wire34 ^ state.wire19;
        state.wire81 = state.wire18 | state.wire34;
        // wire34 ^ (wire18 | wire34) equals wire18 & ~wire34.
        state.wire81 = state.wire34 ^ state.wire81;
        state.wire36 = state.wire34 & ~state.wire18;
        state.wire34 = state.wire17 & ~state.wire34;
        state.wire76 = state.wire17 & ~state.wire108;
        state.wire71 = state.wire108 ^ state.wire71;
        state.wire73 = state.wire71 & ~state.wire18;
        state.wire44 = state.wire138 ^ state.wire106;
        state.wire34 = state.wire44 ^ state.wire34;
        state.wire36 = state.wire34 ^ state.wire36;
        state.wire34 = state.wire17 & ~state.wire44;
        state.wire6 = state.wire17 & state.wire138;
        state.wire6 = state.wire44 ^ state.wire6;
        state.wire6 = state.wire6 ^ state.wire18;
        state.wire131 = state.wire138 & state.wire106;
        state.wire63 = state.wire17 & state.wire131;
        state.wire9 = state.wire131 ^ state.wire9;
        state.wire9 = state.wire9 & ~state.wire18;
        state.wire9 = state.wire23 ^ state.wire9;
        state.wire131 = state.wire17 & state.wire131;
        state.wire23 = state.wire106 | state.wire138;
        state.wire58 = state.wire23 ^ state.wire58;
        state.wire63 = state.wire23 ^ state.wire63;
        state.wire63 = state.wire18 & ~state.wire63;
        state.wire63 = state.wire71 ^ state.wire63;
        state.wire71 = state.wire17 & ~state.wire23;
        state.wire5 = state.wire138 & ~state.wire106;
        state.wire79 = state.wire17 & state.wire5;
        state.wire79 = state.wire44 ^ state.wire79;
        state.wire102 = state.wire79 ^ state.wire102;
        state.wire79 = state.wire17 & state.wire5;
        state.wire79 = state.wire23 ^ state.wire79;
        state.wire79 = state.wire18 & ~state.wire79;
        // wire5 is wire138 & ~wire106, so this OR equals wire106 | wire138, the value wire23
        // already held before it was overwritten by the OR above.
        state.wire23 = state.wire106 | state.wire5;
        state.wire34 = state.wire23 ^ state.wire34;
        state.wire73 = state.wire34 ^ state.wire73;
        state.wire71 = state.wire23 ^ state.wire71;
        state.wire34 = state.wire71 & ~state.wire18;
        state.wire34 = state.wire58 ^ state.wire34;
        state.wire79 = state.wire71 ^ state.wire79;
        state.wire76 = state.wire23 ^ state.wire76;
        state.wire76 = state.wire76 & ~state.wire18;
        state.wire76 = state.wire131 ^ state.wire76;
        state.wire5 = state.wire17 & ~state.wire5;
        // wire5 becomes wire108 ^ (wire17 & ~wire5), where wire5 still holds wire138 & ~wire106.
        state.wire5 = state.wire108 ^ state.wire5;
        state.wire25 = state.wire5 ^ state.wire25;
        // Reads the wire78 from the wire88 & wire87 step earlier; nothing between the two steps
        // writes wire78.
        state.wire78 = state.wire89 & ~state.wire78;
        state.wire78 = state.wire77 ^ state.wire78;
        state.wire33 = state.wire78 ^ state.wire33;
        state.wire66 = state.wire33 ^ state.wire66;
        state.wire61 = state.wire66 ^ state.wire61;
        // The result is XORed into wire139, which then combines with the masks derived earlier
        // from wire47 and wire13.
        state.wire139 = state.wire61 ^ state.wire139;
        state.wire61 = state.wire139 & state.wire27;
        state.wire61 = state.wire69 | state.wire61;
        state.wire66 = state.wire139 & state.wire27;
        state.wire66 = state.wire14 ^ state.wire66;
        state.wire33 = state.wire139 & ~state.wire42;
        state.wire33 = state.wire33 & ~state.wire69;
        state.wire78 = state.wire139 & state.wire47;
        state.wire78 = state.wire13 ^ state.wire78;
        state.wire78 = state.wire78 & ~state.wire69;
        state.wire77 = state.wire139 & ~state.wire41;
        state.wire77 = state.wire47 ^ state.wire77;
        state.wire108 = state.wire139 & state.wire32;
        state.wire108 = state.wire108 & ~state.wire69;
        state.wire108 = state.wire66 ^ state.wire108;
        state.wire108 = state.wire108 | state.wire51;
        state.wire66 = state.wire139 & state.wire32;
        state.wire66 = state.wire14 ^ state.wire66;
        state.wire66 = state.wire69 & ~state.wire66;
        state.wire41 = state.wire139 & ~state.wire41;
        state.wire41 = state.wire27 ^ state.wire41;
        state.wire131 = state.wire139 & ~state.wire32;
        state.wire7 = state.wire139 & ~state.wire7;
        state.wire7 = state.wire47 ^ state.wire7;
        state.wire7 = state.wire69 | state.wire7;
        state.wire7 = state.wire13 ^ state.wire7;
        state.wire7 = state.wire7 & ~state.wire51;
        state.wire23 = state.wire139 & state.wire47;
        state.wire23 = state.wire42 ^ state.wire23;
        state.wire71 = state.wire69 & ~state.wire23;
        state.wire23 = state.wire69 & state.wire23;
        // wire14 is updated in place here; earlier steps in this group used the wire47 & ~wire13
        // value.
        state.wire14 = state.wire14 ^ state.wire139;
        state.wire23 = state.wire14 ^ state.wire23;
        state.wire58 = state.wire14 & ~state.wire69;
        state.wire44 = state.wire69 | state.wire14;
        state.wire44 = state.wire77 ^ state.wire44;
        state.wire77 = state.wire139 & state.wire42;
        state.wire137 = state.wire77 & ~state.wire69;
        state.wire137 = state.wire131 ^ state.wire137;
        state.wire137 = state.wire30 | state.wire137;
        state.wire77 = state.wire77 & ~state.wire69;
        state.wire77 = state.wire13 ^ state.wire77;
        state.wire77 = state.wire77 & ~state.wire51;
        state.wire42 = state.wire139 & state.wire42;
        state.wire42 = state.wire27 ^ state.wire42;
        state.wire27 = state.wire42 & ~state.wire69;
        state.wire27 = state.wire14 ^ state.wire27;
        state.wire77 = state.wire27 ^ state.wire77;
        state.wire61 = state.wire42 ^ state.wire61;
        state.wire108 = state.wire61 ^ state.wire108;
        state.wire137 = state.wire108 ^ state.wire137;
        // The result is XORed into wire140; the next three steps split wire46 by wire140, and the
        // first and third give the same AND-NOT.
        state.wire140 = state.wire137 ^ state.wire140;
        state.wire137 = state.wire46 & ~state.wire140;
        state.wire108 = state.wire46 & state.wire140;
        state.wire61 = state.wire46 & ~state.wire140;
        state.wire66 = state.wire42 ^ state.wire66;
        state.wire66 = state.wire51 | state.wire66;
        state.wire66 = state.wire23 ^ state.wire66;
        state.wire23 = state.wire139 & state.wire13;
        state.wire23 = state.wire47 ^ state.wire23;
        state.wire68 = state.wire23 ^ state.wire68;
        state.wire7 = state.wire68 ^ state.wire7;
        // wire68's earlier value was consumed just above; it now holds wire32 ^ wire139.
        state.wire68 = state.wire32 ^ state.wire139;
        state.wire71 = state.wire68 ^ state.wire71;
        state.wire71 = state.wire71 & ~state.wire51;
        state.wire71 = state.wire33 ^ state.wire71;
        state.wire71 = state.wire71 | state.wire30;
        state.wire71 = state.wire77 ^ state.wire71;
        state.wire71 = state.wire71 ^ state.wire89;
        state.wire78 = state.wire68 ^ state.wire78;
        state.wire78 = state.wire78 | state.wire51;
        state.wire78 = state.wire44 ^ state.wire78;
        state.wire78 = state.wire78 & ~state.wire30;
        state.wire78 = state.wire66 ^ state.wire78;
        // wire11 gets its new value here; every earlier read of wire11 used the incoming value.
        state.wire11 = state.wire78 ^ state.wire11;
        state.wire78 = state.wire139 & ~state.wire47;
        state.wire78 = state.wire32 ^ state.wire78;
        state.wire58 = state.wire78 ^ state.wire58;
        state.wire58 = state.wire58 | state.wire51;
        state.wire58 = state.wire41 ^ state.wire58;
        state.wire58 = state.wire58 | state.wire30;
        state.wire58 = state.wire7 ^ state.wire58;
        // wire72 gets its new value here, after all its reads in this method.
        state.wire72 = state.wire58 ^ state.wire72;
        state.wire141 = state.wire87 & ~state.wire141;
        state.wire141 = state.wire142 ^ state.wire141;
        state.wire143 = state.wire141 ^ state.wire143;
        // Reads wire22 and wire28 as left by the first run of terms in the method; neither has
        // been written since, which this step depends on.
        state.wire28 = state.wire22 ^ state.wire28;
        // The result is XORed into wire144; wire28 is then reused for wire145 ^ wire144.
        state.wire144 = state.wire28 ^ state.wire144;
        state.wire28 = state.wire145 ^ state.wire144;
        state.wire22 = state.wire146 & state.wire28;
        state.wire22 = state.wire90 & state.wire22;
        state.wire22 = state.wire147 ^ state.wire22;
        state.wire141 = state.wire146 & state.wire28;
        state.wire142 = state.wire28 ^ state.wire146;
        state.wire148 = state.wire142 ^ state.wire148;
        state.wire142 = state.wire90 & ~state.wire142;
        state.wire142 = state.wire149 ^ state.wire142;
        state.wire142 = state.wire142 & ~state.wire150;
        state.wire142 = state.wire144 ^ state.wire142;
        state.wire142 = state.wire142 & ~state.wire89;
        state.wire151 = state.wire144 ^ state.wire151;
        state.wire58 = state.wire90 & ~state.wire151;
        state.wire58 = state.wire147 ^ state.wire58;
        state.wire58 = state.wire58 & ~state.wire150;
        state.wire151 = state.wire90 & state.wire151;
        // wire147 is reused after both of its earlier values have been read.
        state.wire147 = state.wire146 & ~state.wire144;
        state.wire7 = state.wire145 | state.wire144;
        state.wire41 = state.wire146 & ~state.wire7;
        state.wire41 = state.wire144 ^ state.wire41;
        state.wire147 = state.wire7 ^ state.wire147;
        state.wire147 = state.wire90 & ~state.wire147;
        state.wire7 = state.wire146 & ~state.wire7;
        state.wire7 = state.wire28 ^ state.wire7;
        state.wire7 = state.wire7 & ~state.wire90;
        state.wire78 = state.wire144 & ~state.wire145;
        // With wire78 = wire144 & ~wire145, this reduces to wire144 & wire145.
        state.wire32 = state.wire144 & ~state.wire78;
        state.wire66 = state.wire146 & ~state.wire78;
        state.wire66 = state.wire145 ^ state.wire66;
        state.wire66 = state.wire90 & ~state.wire66;
        state.wire66 = state.wire41 ^ state.wire66;
        state.wire66 = state.wire66 & ~state.wire150;
        state.wire41 = state.wire146 & state.wire78;
        // wire78 ^ (wire146 & wire78) equals wire78 & ~wire146.
        state.wire41 = state.wire78 ^ state.wire41;
        state.wire151 = state.wire41 ^ state.wire151;
        state.wire151 = state.wire150 | state.wire151;
        state.wire152 = state.wire78 ^ state.wire152;
        state.wire147 = state.wire152 ^ state.wire147;
        state.wire147 = state.wire147 & ~state.wire150;
        state.wire147 = state.wire22 ^ state.wire147;
        state.wire147 = state.wire147 & ~state.wire89;
        state.wire78 = state.wire146 & ~state.wire78;
        state.wire78 = state.wire28 ^ state.wire78;
        state.wire28 = state.wire90 & ~state.wire78;
        state.wire28 = state.wire149 ^ state.wire28;
        state.wire28 = state.wire150 & ~state.wire28;
        state.wire78 = state.wire90 & state.wire78;
        // wire149 is reused after both of its earlier reads.
        state.wire149 = state.wire145 & ~state.wire144;
        state.wire22 = state.wire90 & state.wire149;
        // This gives wire149 & ~wire90.
        state.wire22 = state.wire149 ^ state.wire22;
        state.wire22 = state.wire22 & ~state.wire150;
        // wire149 is wire145 & ~wire144, so this reduces to wire144 | wire145.
        state.wire152 = state.wire144 | state.wire149;
        state.wire41 = state.wire146 & state.wire152;
        state.wire41 = state.wire149 ^ state.wire41;
        state.wire41 = state.wire41 & ~state.wire90;
        state.wire41 = state.wire150 | state.wire41;
        state.wire41 = state.wire148 ^ state.wire41;
        state.wire147 = state.wire41 ^ state.wire147;
        // The result is XORed into wire153, which then masks or is ORed into the pending terms
        // from the wire50 and wire51 group.
        state.wire153 = state.wire147 ^ state.wire153;
        state.wire15 = state.wire15 & ~state.wire153;
        state.wire15 = state.wire130 ^ state.wire15;
        state.wire4 = state.wire15 ^ state.wire4;
        // The result is XORed into wire37.
        state.wire37 = state.wire4 ^ state.wire37;
        state.wire57 = state.wire153 | state.wire57;
        state.wire57 = state.wire82 ^ state.wire57;
        state.wire21 = state.wire21 & ~state.wire153;
        state.wire21 = state.wire75 ^ state.wire21;
        state.wire29 = state.wire153 | state.wire29;
        state.wire29 = state.wire39 ^ state.wire29;
        state.wire43 = state.wire43 & ~state.wire153;
        state.wire43 = state.wire135 ^ state.wire43;
        state.wire43 = state.wire85 | state.wire43;
        state.wire43 = state.wire57 ^ state.wire43;
        // The result is XORed into wire150; every earlier read of wire150 used the incoming value.
        state.wire150 = state.wire43 ^ state.wire150;
        state.wire136 = state.wire153 | state.wire136;
        state.wire136 = state.wire133 ^ state.wire136;
        state.wire136 = state.wire136 & ~state.wire85;
        state.wire136 = state.wire29 ^ state.wire136;
        state.wire154 = state.wire136 ^ state.wire154;
        state.wire1 = state.wire153 | state.wire1;
        state.wire1 = state.wire134 ^ state.wire1;
        state.wire1 = state.wire1 & ~state.wire85;
        state.wire1 = state.wire21 ^ state.wire1;
        // The result is XORed into wire54.
        state.wire54 = state.wire1 ^ state.wire54;
        state.wire1 = state.wire11 & state.wire54;
        state.wire21 = state.wire11 & state.wire54;
        state.wire134 = state.wire11 & state.wire54;
        // wire54 ^ (wire11 & wire54) equals wire54 & ~wire11. Example: wire54 = 1100, wire11 =
        // 1010 gives 1000, XORed with 1100 to give 0100.
        state.wire134 = state.wire54 ^ state.wire134;
        state.wire136 = state.wire8 | state.wire54;
        state.wire29 = state.wire54 ^ state.wire11;
        // wire29 becomes wire54 ^ wire11 ^ wire8, using the updated values of all three.
        state.wire29 = state.wire29 ^ state.wire8;
        state.wire133 = state.wire146 & state.wire152;
        state.wire133 = state.wire145 ^ state.wire133;
        state.wire7 = state.wire133 ^ state.wire7;
        state.wire151 = state.wire7 ^ state.wire151;
        state.wire78 = state.wire133 ^ state.wire78;
        state.wire66 = state.wire78 ^ state.wire66;
        state.wire28 = state.wire78 ^ state.wire28;
        state.wire142 = state.wire28 ^ state.wire142;
        // The result is XORed into wire155, which then finishes the pending terms built from
        // wire84, wire106 and wire109.
        state.wire155 = state.wire142 ^ state.wire155;
        state.wire20 = state.wire155 & state.wire20;
        state.wire20 = state.wire115 ^ state.wire20;
        state.wire20 = state.wire52 & ~state.wire20;
        state.wire116 = state.wire116 | state.wire155;
        state.wire116 = state.wire127 ^ state.wire116;
        state.wire115 = state.wire109 | state.wire155;
        state.wire115 = state.wire127 ^ state.wire115;
        state.wire115 = state.wire52 & ~state.wire115;
        state.wire115 = state.wire116 ^ state.wire115;
        state.wire115 = state.wire67 & state.wire115;
        state.wire116 = state.wire155 & ~state.wire70;
        state.wire116 = state.wire124 ^ state.wire116;
        state.wire118 = state.wire116 ^ state.wire118;
        state.wire118 = state.wire67 & state.wire118;
        state.wire116 = state.wire155 & ~state.wire104;
        state.wire116 = state.wire101 ^ state.wire116;
        state.wire104 = state.wire155 & state.wire104;
        state.wire104 = state.wire84 ^ state.wire104;
        state.wire104 = state.wire52 & state.wire104;
        state.wire104 = state.wire116 ^ state.wire104;
        state.wire70 = state.wire155 & state.wire70;
        state.wire70 = state.wire121 ^ state.wire70;
        state.wire125 = state.wire70 ^ state.wire125;
        state.wire118 = state.wire125 ^ state.wire118;
        // The result is XORed into wire38; the following steps combine it with wire140, wire46 and
        // wire37.
        state.wire38 = state.wire118 ^ state.wire38;
        state.wire118 = state.wire38 | state.wire140;
        state.wire125 = state.wire46 & ~state.wire118;
        state.wire70 = state.wire46 & ~state.wire118;
        state.wire70 = state.wire140 ^ state.wire70;
        state.wire121 = state.wire46 & ~state.wire38;
        state.wire116 = state.wire46 & ~state.wire38;
        state.wire101 = state.wire38 & ~state.wire37;
        state.wire124 = state.wire46 & state.wire38;
        state.wire142 = state.wire38 & state.wire140;
        state.wire137 = state.wire142 ^ state.wire137;
        state.wire142 = state.wire46 & ~state.wire38;
        state.wire142 = state.wire38 ^ state.wire142;
        state.wire28 = state.wire142 & ~state.wire37;
        state.wire78 = state.wire140 & ~state.wire38;
        state.wire133 = state.wire46 & ~state.wire78;
        state.wire133 = state.wire118 ^ state.wire133;
        // Reads wire78 as wire140 & ~wire38 before the next step replaces it.
        state.wire118 = state.wire78 ^ state.wire46;
        // wire140 & ~(wire140 & ~wire38) equals wire140 & wire38.
        state.wire78 = state.wire140 & ~state.wire78;
        state.wire78 = state.wire46 & ~state.wire78;
        state.wire7 = state.wire38 ^ state.wire140;
        state.wire108 = state.wire7 ^ state.wire108;
        state.wire78 = state.wire7 ^ state.wire78;
        state.wire7 = state.wire46 & ~state.wire7;
        state.wire7 = state.wire140 ^ state.wire7;
        state.wire43 = state.wire38 & ~state.wire140;
        state.wire57 = state.wire46 & state.wire43;
        state.wire57 = state.wire38 ^ state.wire57;
        state.wire135 = state.wire140 | state.wire43;
        state.wire125 = state.wire135 ^ state.wire125;
        state.wire43 = state.wire46 & state.wire43;
        state.wire43 = state.wire140 ^ state.wire43;
        state.wire61 = state.wire38 ^ state.wire61;
        state.wire127 = state.wire155 & ~state.wire127;
        state.wire126 = state.wire127 ^ state.wire126;
        state.wire126 = state.wire67 & ~state.wire126;
        state.wire126 = state.wire104 ^ state.wire126;
        // The result is XORed into wire146.
        state.wire146 = state.wire126 ^ state.wire146;
        state.wire119 = state.wire155 & ~state.wire119;
        state.wire119 = state.wire129 ^ state.wire119;
        state.wire123 = state.wire119 ^ state.wire123;
        state.wire120 = state.wire155 & ~state.wire120;
        state.wire120 = state.wire128 ^ state.wire120;
        state.wire20 = state.wire120 ^ state.wire20;
        state.wire115 = state.wire20 ^ state.wire115;
        // The result is XORed into wire55; wire115 then reuses its own field to hold a mask of the
        // new wire55.
        state.wire55 = state.wire115 ^ state.wire55;
        state.wire115 = state.wire55 & ~state.wire62;
        state.wire112 = state.wire155 & state.wire112;
        state.wire112 = state.wire122 ^ state.wire112;
        state.wire117 = state.wire112 ^ state.wire117;
        state.wire117 = state.wire67 & ~state.wire117;
        state.wire117 = state.wire123 ^ state.wire117;
        // The result is XORed into wire156.
        state.wire156 = state.wire117 ^ state.wire156;
        state.wire141 = state.wire152 ^ state.wire141;
        state.wire141 = state.wire90 & state.wire141;
        state.wire141 = state.wire32 ^ state.wire141;
        state.wire22 = state.wire141 ^ state.wire22;
        state.wire22 = state.wire89 | state.wire22;
        state.wire22 = state.wire66 ^ state.wire22;
        // The result is XORed into wire157, which the rest of the method combines with wire49,
        // wire86, wire103, wire109, wire110, wire111 and wire143.
        state.wire157 = state.wire22 ^ state.wire157;
        state.wire22 = state.wire110 & ~state.wire157;
        state.wire66 = state.wire22 ^ state.wire109;
        state.wire141 = state.wire22 & ~state.wire109;
        // wire117 holds wire86 ^ wire157 and is read by many of the steps that follow.
        state.wire117 = state.wire86 ^ state.wire157;
        state.wire123 = state.wire49 | state.wire117;
        state.wire83 = state.wire117 ^ state.wire83;
        state.wire83 = state.wire103 & state.wire83;
        state.wire112 = state.wire117 & ~state.wire49;
        // wire117 ^ (wire117 & ~wire49) equals wire117 & wire49.
        state.wire112 = state.wire117 ^ state.wire112;
        state.wire65 = state.wire112 ^ state.wire65;
        state.wire65 = state.wire111 & ~state.wire65;
        state.wire112 = state.wire112 & state.wire103;
        // This gives wire86 ^ wire157 ^ wire49.
        state.wire122 = state.wire117 ^ state.wire49;
        state.wire113 = state.wire157 ^ state.wire113;
        state.wire64 = state.wire113 ^ state.wire64;
        state.wire113 = state.wire86 & state.wire157;
        state.wire112 = state.wire113 ^ state.wire112;
        state.wire112 = state.wire111 & state.wire112;
        state.wire20 = state.wire113 ^ state.wire49;
        state.wire20 = state.wire103 | state.wire20;
        state.wire59 = state.wire113 ^ state.wire59;
        state.wire120 = state.wire59 & ~state.wire103;
        state.wire120 = state.wire120 & state.wire111;
        state.wire59 = state.wire103 & ~state.wire59;
        state.wire128 = state.wire157 & ~state.wire113;
        state.wire119 = state.wire113 & ~state.wire49;
        state.wire119 = state.wire86 ^ state.wire119;
        state.wire129 = state.wire109 | state.wire157;
        state.wire129 = state.wire22 ^ state.wire129;
        state.wire129 = state.wire111 & ~state.wire129;
        state.wire126 = state.wire157 | state.wire110;
        state.wire104 = state.wire109 | state.wire126;
        state.wire104 = state.wire110 ^ state.wire104;
        state.wire127 = state.wire126 & ~state.wire109;
        state.wire127 = state.wire22 ^ state.wire127;
        state.wire141 = state.wire126 ^ state.wire141;
        state.wire22 = state.wire126 & ~state.wire109;
        state.wire135 = state.wire126 & ~state.wire110;
        state.wire39 = state.wire111 | state.wire135;
        state.wire75 = state.wire109 | state.wire135;
        state.wire75 = state.wire111 & ~state.wire75;
        state.wire82 = state.wire157 & ~state.wire109;
        state.wire75 = state.wire82 ^ state.wire75;
        state.wire4 = state.wire157 & ~state.wire110;
        state.wire15 = state.wire4 & ~state.wire109;
        state.wire15 = state.wire135 ^ state.wire15;
        state.wire130 = state.wire111 | state.wire15;
        state.wire114 = state.wire15 ^ state.wire114;
        state.wire114 = state.wire114 & ~state.wire143;
        state.wire15 = state.wire4 & ~state.wire109;
        // The same OR of wire49 and wire157 is formed again later into wire104 and wire135.
        state.wire147 = state.wire49 | state.wire157;
        state.wire41 = state.wire109 | state.wire157;
        state.wire148 = state.wire41 & ~state.wire111;
        state.wire148 = state.wire82 ^ state.wire148;
        state.wire148 = state.wire143 | state.wire148;
        state.wire41 = state.wire111 | state.wire41;
        state.wire41 = state.wire141 ^ state.wire41;
        state.wire41 = state.wire143 | state.wire41;
        state.wire41 = state.wire64 ^ state.wire41;
        state.wire64 = state.wire157 & ~state.wire86;
        state.wire123 = state.wire64 ^ state.wire123;
        state.wire123 = state.wire103 & ~state.wire123;
        state.wire141 = state.wire157 & ~state.wire49;
        state.wire141 = state.wire64 ^ state.wire141;
        state.wire141 = state.wire141 & state.wire103;
        state.wire141 = state.wire113 ^ state.wire141;
        state.wire112 = state.wire141 ^ state.wire112;
        state.wire112 = state.wire3 & ~state.wire112;
        state.wire64 = state.wire157 & ~state.wire109;
        state.wire64 = state.wire135 ^ state.wire64;
        state.wire64 = state.wire111 | state.wire64;
        state.wire64 = state.wire104 ^ state.wire64;
        state.wire64 = state.wire64 & ~state.wire143;
        state.wire104 = state.wire49 | state.wire157;
        state.wire135 = state.wire49 | state.wire157;
        state.wire135 = state.wire117 ^ state.wire135;
        state.wire123 = state.wire135 ^ state.wire123;
        state.wire123 = state.wire123 & ~state.wire111;
        state.wire123 = state.wire141 ^ state.wire123;
        state.wire123 = state.wire3 & ~state.wire123;
        state.wire20 = state.wire135 ^ state.wire20;
        state.wire20 = state.wire20 ^ state.wire111;
        state.wire135 = state.wire157 & ~state.wire49;
        state.wire141 = state.wire86 | state.wire157;
        state.wire147 = state.wire141 ^ state.wire147;
        state.wire147 = state.wire147 & ~state.wire103;
        state.wire147 = state.wire113 ^ state.wire147;
        state.wire147 = state.wire111 & ~state.wire147;
        // wire141 is wire86 | wire157, so this gives wire86 & ~wire157. Example: wire86 = 1100,
        // wire157 = 1010 gives 1110 & 0101 = 0100. This is the last write; the fields keep these
        // values for the next call.
        state.wire113 = state.wire141 & ~state.wire157;
    }
}
