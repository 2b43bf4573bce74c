/*
 * Turns JSON property names and string values into small integer codes by looking each token up in
 * one static map that is filled once when the class loads. The static block copies an 8212-byte
 * ISO-8859-1 table into _bytes and sets _seed, and only then calls buildCodes. buildCodes rebuilds
 * every key from that table through decode and pairs it with a literal code. readNameCode and
 * readStringCode each consume one token from a Gson JsonReader and return its code, or -1 when the
 * text is not a key. The table, the seed and the map are shared by every instance, and nothing in
 * this class writes to them after class initialization.
 */
package zalsavel;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no instance state, so all instances answer alike; every lookup goes through the static
 * _codes map that the static block fills before any instance can be used.
 */
public final class EncodedStringTable implements FieldIndexReader {
    /**
     * The shared table of 8212 signed bytes. buildCodes reads single bytes from it to form the
     * start, offset and length arguments for decode, and decode reads runs of it as per-character
     * differences. Any index taken from it must lie in 0..8211 or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final byte[] _bytes;

    /**
     * Set to 0xea, which is 234, before buildCodes runs. Several arguments in buildCodes are
     * computed from it: for example _seed & 0x15F is 74, _seed >>> 2 is 58 and _seed & 0x157 is
     * 66. Changing it therefore changes the start character or the delta run of every key built
     * from it.
     */
    private static int _seed;

    /**
     * Filled once by buildCodes and afterwards only read through get, by both read methods.
     */
    private static final Map<String, Integer> _codes;

    static {
        // The try is there because getBytes with a charset name declares the checked
        // UnsupportedEncodingException, which a static initializer may not let escape; any failure
        // in the block goes to rethrow instead.
        try {
            // The byte array has exactly the size that the copy fills and that decode and
            // buildCodes index into, so all three places rely on the same 8212.
            final byte[] bytes = new byte[8212];
            // ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so the literal's
            // char count equals its byte count; arraycopy then needs at least 8212 bytes from
            // position 0, or it throws IndexOutOfBoundsException and the class fails to load.
            System.arraycopy(""
                            .getBytes("ISO-8859-1"), 0, bytes, 0, 8212);
            // The order of these three assignments matters: buildCodes indexes _bytes directly to
            // form its arguments and also reads _seed, so both must be set first. Calling
            // buildCodes before this line would index a null array and throw NullPointerException.
            _bytes = bytes;
            _seed = 0xea;
            _codes = buildCodes();
        } catch (final Throwable t) {
            // The caught Throwable leaves unchanged through rethrow. Because this is a static
            // initializer, the JVM wraps any exception that is not an Error in
            // ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
            throw rethrow(t);
        }
    }

    /**
     * Throws its argument with no wrapping. The cast to T is erased at run time, and at the call
     * site T is inferred as RuntimeException, so a checked Throwable passes the compiler
     * unchanged. The method never returns normally; its RuntimeException return type only lets
     * callers write throw rethrow(t), so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Maps each decoded key to its integer code.
    private static Map<String, Integer> buildCodes() {
        // A plain HashMap: a later put with a key equal to an earlier one replaces that code. Two
        // entries that happen to decode to the same text therefore keep only the later code, and
        // the earlier code can no longer be looked up.
        Map<String, Integer> map = new HashMap<>();
        // Each put decodes one key with decode(start, offset, pad). Start plus 45 gives the first
        // character's byte, the key has pad + 1 characters, and the other pad characters come from
        // table bytes starting at offset + 4. Here all three arguments are single table bytes, so
        // the key depends only on what the table holds at those positions.
        map.put(decode((byte)_bytes[65], (short)_bytes[67], (byte)_bytes[62]), 149);
        map.put(decode((byte)_bytes[6059], (short)_bytes[62], (byte)_bytes[113]), 2);
        // This put shares its start byte _bytes[65] with the first put, so both keys begin with
        // the same character. They can still differ through their offsets, 4 + _bytes[67] against
        // 4 + _bytes[23], and through their lengths.
        map.put(decode((byte)_bytes[65], (short)_bytes[23], (byte)_bytes[18]), 87);
        map.put(decode((byte)_bytes[65], (short)_bytes[1118], (byte)_bytes[74]), 223);
        map.put(decode((byte)_bytes[65], (short)_bytes[292], (byte)_bytes[71]), 81);
        // The start is _seed & 0x15F, that is 234 & 351 = 74. The offset is one below a signed
        // table byte, so a table byte of -3 gives offset -4 and a first read at index 0; any byte
        // below -3 would make decode index below 0. The pad byte _bytes[113] is also used by the
        // put with offset 995 and start 74, so those two keys have the same length and first
        // character.
        map.put(decode((byte)(_seed & 0x15F), (short)(_bytes[2177] - 1), (byte)_bytes[113]), 233);
        map.put(decode((byte)_bytes[2956], (short)_bytes[2738], (byte)_bytes[39]), 226);
        // From here on, most offsets are literals. This key's deltas start at table index 89 + 4 =
        // 93 and run for as many bytes as _bytes[74] gives.
        map.put(decode((byte)_bytes[2940], (short)89, (byte)_bytes[74]), 267);
        map.put(decode((byte)_bytes[5682], (short)94, (byte)_bytes[62]), 176);
        map.put(decode((byte)_bytes[2956], (short)113, (byte)_bytes[12]), 10);
        // The offset ORs a table byte, widened to int, with 56. For a byte from 0 to 127 the
        // result lies between 56 and 127. A negative byte sign-extends and makes the offset
        // negative, so this entry needs a non-negative byte at index 6059.
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 56), (byte)_bytes[12]), 515);
        // Same pattern as the put above, except that the byte ORed into the offset, _bytes[65], is
        // also the start. Both the key's first character and where its delta run begins therefore
        // depend on that one byte.
        map.put(decode((byte)_bytes[65], (short)(_bytes[65] | 105), (byte)_bytes[43]), 324);
        map.put(decode((byte)_bytes[2956], (short)133, (byte)_bytes[74]), 580);
        // (byte)(_bytes[6059] - 1) makes the first character one byte value below that of the puts
        // that start with _bytes[6059]. The offset _seed & 0x39F is 234 & 927 = 138, so the deltas
        // start at index 142, between its neighbours' offsets of 133 and 150.
        map.put(decode((byte)(_bytes[6059] - 1), (short)(_seed & 0x39F), (byte)_bytes[40]), 135);
        map.put(decode((byte)_bytes[5593], (short)150, (byte)_bytes[40]), 296);
        // Negating a table byte and casting back to byte maps -128 to itself, because 128 does not
        // fit in a byte; every other value simply flips sign. The offset _seed & 951 is 234 & 951
        // = 162, which falls between the neighbouring offsets 150 and 184, so the deltas are read
        // from index 166.
        map.put(decode((byte)-_bytes[286], (short)(_seed & 951), (byte)_bytes[65]), 650);
        map.put(decode((byte)_bytes[5593], (short)184, (byte)_bytes[65]), 274);
        map.put(decode((byte)(_bytes[6059] - 1), (short)206, (byte)_bytes[71]), 207);
        map.put(decode((byte)-_bytes[5905], (short)217, (byte)_bytes[62]), 506);
        // _seed + 2 is 236, so the first delta is read at index 240. Like the other offsets
        // derived from the seed, it falls between its neighbours' literal offsets, here 217 and
        // 269.
        map.put(decode((byte)-_bytes[286], (short)(_seed + 2), (byte)_bytes[124]), 352);
        map.put(decode((byte)(_bytes[4497] + 1), (short)269, (byte)_bytes[18]), 501);
        map.put(decode((byte)_bytes[2738], (short)285, (byte)_bytes[39]), 323);
        map.put(decode((byte)_bytes[5593], (short)303, (byte)_bytes[20]), 126);
        map.put(decode((byte)_bytes[5], (short)317, (byte)_bytes[67]), 563);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 265), (byte)_bytes[496]), 224);
        map.put(decode((byte)_bytes[427], (short)342, (byte)_bytes[26]), 636);
        // This put and the next two read their deltas from the same place, index 359. This put and
        // the next share the pad byte _bytes[67], so they have the same length, and each of their
        // characters differs by the same amount as their start bytes do, wrapping modulo 256. The
        // third uses pad _bytes[191], so its run is a prefix of theirs or goes past them.
        map.put(decode((byte)_bytes[7], (short)355, (byte)_bytes[67]), 489);
        map.put(decode((byte)_bytes[167], (short)355, (byte)_bytes[67]), 603);
        map.put(decode((byte)-_bytes[286], (short)355, (byte)_bytes[191]), 257);
        map.put(decode((byte)_bytes[2738], (short)379, (byte)_bytes[26]), 550);
        map.put(decode((byte)_bytes[6059], (short)392, (byte)_bytes[40]), 4);
        map.put(decode((byte)_bytes[5593], (short)404, (byte)_bytes[7]), 312);
        map.put(decode((byte)_bytes[2956], (short)412, (byte)_bytes[12]), 237);
        map.put(decode((byte)_bytes[6059], (short)419, (byte)_bytes[15]), 566);
        map.put(decode((byte)_bytes[2738], (short)434, (byte)_bytes[71]), 170);
        map.put(decode((byte)_bytes[109], (short)(_bytes[109] | 425), (byte)_bytes[20]), 240);
        map.put(decode((byte)_bytes[5033], (short)459, (byte)_bytes[12]), 142);
        map.put(decode((byte)_bytes[285], (short)466, (byte)_bytes[43]), 651);
        map.put(decode((byte)_bytes[2940], (short)472, (byte)_bytes[74]), 112);
        map.put(decode((byte)_bytes[2940], (short)477, (byte)_bytes[7]), 499);
        // _seed >>> 2 is 234 / 4 = 58, since the shift drops the two low bits. This start value
        // comes back later beside the literal starts 59 and 60.
        map.put(decode((byte)(_seed >>> 2), (short)485, (byte)_bytes[579]), 559);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 444), (byte)_bytes[15]), 259);
        map.put(decode((byte)(_bytes[6059] - 1), (short)523, (byte)_bytes[12]), 255);
        map.put(decode((byte)_bytes[0], (short)530, (byte)_bytes[71]), 316);
        map.put(decode((byte)_bytes[6059], (short)541, (byte)_bytes[12]), 117);
        map.put(decode((byte)-_bytes[286], (short)548, (byte)_bytes[74]), 230);
        map.put(decode((byte)_bytes[128], (short)553, (byte)_bytes[167]), 367);
        map.put(decode((byte)(_bytes[6059] - 1), (short)562, (byte)_bytes[12]), 481);
        map.put(decode((byte)_bytes[65], (short)569, (byte)_bytes[40]), 436);
        map.put(decode((byte)_bytes[5033], (short)581, (byte)_bytes[133]), 123);
        map.put(decode((byte)_bytes[2738], (short)585, (byte)_bytes[12]), 147);
        map.put(decode((byte)_bytes[2738], (short)592, (byte)_bytes[113]), 293);
        map.put(decode((byte)-_bytes[5905], (short)602, (byte)_bytes[124]), 174);
        // The start is (byte)(_bytes[5682] + 1), and the offset ORs that same byte value with 578.
        // If the table byte is 127, adding 1 wraps to -128 in the byte cast. The OR then
        // sign-extends it, so the offset only stays near 578 when the incremented byte is
        // non-negative.
        map.put(decode((byte)(_bytes[5682] + 1), (short)((byte)(_bytes[5682] + 1) | 578), (byte)_bytes[45]), 457);
        map.put(decode((byte)_bytes[427], (short)652, (byte)_bytes[39]), 494);
        // The next four puts share offset 670 and so one delta run from index 674. This put and
        // the fourth also share the start byte _bytes[2956], so their keys agree character by
        // character up to the shorter length. If _bytes[67] and _bytes[43] were equal, both would
        // decode to the same key and the fourth put's code 632 would replace 283.
        map.put(decode((byte)_bytes[2956], (short)670, (byte)_bytes[67]), 283);
        map.put(decode((byte)_bytes[2940], (short)670, (byte)_bytes[67]), 256);
        map.put(decode((byte)_bytes[5033], (short)670, (byte)_bytes[67]), 30);
        map.put(decode((byte)_bytes[2956], (short)670, (byte)_bytes[43]), 632);
        // Four puts at offset 676: three with pad _bytes[67] and different starts, so the three
        // keys have one length and characters shifted by the start difference. The fourth uses pad
        // _bytes[109], so its characters follow the same differences for a different number of
        // steps.
        map.put(decode((byte)-_bytes[5905], (short)676, (byte)_bytes[67]), 523);
        map.put(decode((byte)_bytes[5682], (short)676, (byte)_bytes[67]), 486);
        map.put(decode((byte)(_bytes[5682] + 1), (short)676, (byte)_bytes[67]), 654);
        map.put(decode((byte)_bytes[427], (short)676, (byte)_bytes[109]), 355);
        // Six puts share offset 696. Four of them use pad _bytes[67] with the starts 58 (_seed >>>
        // 2), 59 and 60 and the one-below pair _bytes[2177] - 1 and _bytes[2177]. decode subtracts
        // identical deltas from each start, so the bytes of keys with starts 58, 59 and 60 differ
        // by exactly 1 or 2 at every position, modulo 256.
        map.put(decode((byte)(_seed >>> 2), (short)696, (byte)_bytes[67]), 51);
        map.put(decode((byte)59, (short)696, (byte)_bytes[67]), 3);
        map.put(decode((byte)60, (short)696, (byte)_bytes[67]), 163);
        map.put(decode((byte)(_bytes[2177] - 1), (short)696, (byte)_bytes[67]), 200);
        map.put(decode((byte)_bytes[2177], (short)696, (byte)_bytes[67]), 585);
        map.put(decode((byte)_bytes[5373], (short)696, (byte)_bytes[43]), 394);
        map.put(decode((byte)_bytes[6059], (short)702, (byte)_bytes[12]), 533);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 645), (byte)_bytes[74]), 276);
        map.put(decode((byte)_bytes[427], (short)714, (byte)_bytes[109]), 164);
        map.put(decode((byte)_bytes[5033], (short)734, (byte)_bytes[7]), 502);
        map.put(decode((byte)-_bytes[286], (short)742, (byte)_bytes[496]), 93);
        map.put(decode((byte)_bytes[0], (short)(_bytes[0] | 700), (byte)_bytes[15]), 247);
        map.put(decode((byte)-_bytes[286], (short)782, (byte)_bytes[124]), 214);
        // 776 is 0x308. ORing a byte from 0 to 127 with it can only change the low seven bits, so
        // the offset lies between 776 and 895; the put two lines below ORs a different byte with
        // the same 776.
        map.put(decode((byte)_bytes[128], (short)(_bytes[128] | 776), (byte)_bytes[113]), 165);
        map.put(decode((byte)_bytes[2738], (short)825, (byte)_bytes[74]), 353);
        map.put(decode((byte)_bytes[5033], (short)(_bytes[5033] | 776), (byte)_bytes[74]), 66);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 771), (byte)_bytes[133]), 54);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 775), (byte)_bytes[167]), 369);
        map.put(decode((byte)_bytes[285], (short)848, (byte)_bytes[12]), 322);
        // The negated byte is used twice, as the start and inside the offset OR with 786. The
        // negation has to be non-negative for the offset to stay at 786 or above; a negative value
        // sign-extends and pulls the offset below zero.
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 786), (byte)_bytes[40]), 349);
        map.put(decode((byte)_bytes[128], (short)867, (byte)_bytes[167]), 417);
        map.put(decode((byte)_bytes[2177], (short)876, (byte)_bytes[12]), 79);
        map.put(decode((byte)_bytes[1391], (short)(_bytes[1391] | 848), (byte)_bytes[5]), 547);
        map.put(decode((byte)_bytes[5593], (short)(_bytes[5593] | 816), (byte)_bytes[7]), 366);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 830), (byte)_bytes[43]), 159);
        map.put(decode((byte)60, (short)900, (byte)_bytes[7]), 605);
        map.put(decode((byte)_bytes[65], (short)908, (byte)_bytes[7]), 196);
        map.put(decode((byte)_bytes[128], (short)916, (byte)_bytes[71]), 513);
        map.put(decode((byte)(_bytes[6059] - 1), (short)927, (byte)_bytes[12]), 629);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 896), (byte)_bytes[124]), 655);
        // Same double use of the negated _bytes[286] as the put above, with 898 as the base of the
        // OR and _bytes[10] as the pad.
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 898), (byte)_bytes[10]), 482);
        // The start is again _seed & 0x15F = 74 with pad _bytes[113], as in the earlier put that
        // uses a table-derived offset. The two keys therefore have the same length and first
        // character and differ only through their delta runs, one from index 999.
        map.put(decode((byte)(_seed & 0x15F), (short)995, (byte)_bytes[113]), 300);
        map.put(decode((byte)(_bytes[5682] + 1), (short)1005, (byte)_bytes[26]), 8);
        // _seed | 784 is 0xEA | 0x310 = 0x3FA = 1018. That falls between the neighbouring offsets
        // 1005 and 1029, and the deltas start at 1022.
        map.put(decode((byte)_bytes[128], (short)(_seed | 784), (byte)_bytes[71]), 177);
        map.put(decode((byte)-_bytes[286], (short)1029, (byte)_bytes[73]), 427);
        map.put(decode((byte)_bytes[6059], (short)1070, (byte)_bytes[7]), 546);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 1040), (byte)_bytes[62]), 491);
        map.put(decode((byte)_bytes[427], (short)1097, (byte)_bytes[15]), 80);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1048), (byte)_bytes[74]), 554);
        map.put(decode((byte)_bytes[5682], (short)1117, (byte)_bytes[20]), 131);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1067), (byte)_bytes[133]), 666);
        map.put(decode((byte)60, (short)1135, (byte)_bytes[167]), 153);
        map.put(decode((byte)_bytes[65], (short)1144, (byte)_bytes[10]), 657);
        map.put(decode((byte)(_bytes[5682] + 1), (short)1172, (byte)_bytes[71]), 577);
        map.put(decode((byte)-_bytes[286], (short)1183, (byte)_bytes[128]), 235);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1158), (byte)_bytes[20]), 503);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1172), (byte)_bytes[133]), 272);
        map.put(decode((byte)_bytes[128], (short)1240, (byte)_bytes[167]), 24);
        map.put(decode((byte)_bytes[2956], (short)1249, (byte)_bytes[496]), 183);
        // _seed | 1040 is 0xEA | 0x410 = 0x4FA = 1274, between the neighbouring offsets 1249 and
        // 1284.
        map.put(decode((byte)_bytes[65], (short)(_seed | 1040), (byte)_bytes[113]), 58);
        map.put(decode((byte)_bytes[5033], (short)1284, (byte)_bytes[100]), 143);
        map.put(decode((byte)_bytes[427], (short)1286, (byte)_bytes[496]), 493);
        map.put(decode((byte)-_bytes[5905], (short)1311, (byte)_bytes[496]), 484);
        map.put(decode((byte)_bytes[2738], (short)1336, (byte)_bytes[133]), 189);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 1288), (byte)_bytes[12]), 48);
        map.put(decode((byte)-_bytes[286], (short)1347, (byte)_bytes[18]), 182);
        map.put(decode((byte)(_bytes[5682] + 1), (short)1363, (byte)_bytes[71]), 203);
        map.put(decode((byte)-_bytes[5905], (short)1374, (byte)_bytes[12]), 277);
        map.put(decode((byte)_bytes[5682], (short)1381, (byte)_bytes[7]), 297);
        map.put(decode((byte)(_bytes[5682] + 1), (short)1389, (byte)_bytes[7]), 444);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 1328), (byte)_bytes[20]), 525);
        map.put(decode((byte)-_bytes[286], (short)1411, (byte)_bytes[5]), 278);
        map.put(decode((byte)-_bytes[286], (short)1414, (byte)_bytes[568]), 299);
        map.put(decode((byte)_bytes[6059], (short)1441, (byte)_bytes[145]), 361);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 1424), (byte)_bytes[102]), 363);
        map.put(decode((byte)_bytes[5033], (short)1488, (byte)_bytes[74]), 231);
        map.put(decode((byte)_bytes[427], (short)1493, (byte)_bytes[496]), 627);
        // _seed | 1284 is 0xEA | 0x504 = 0x5EE = 1518, so the deltas begin at index 1522.
        map.put(decode((byte)_bytes[65], (short)(_seed | 1284), (byte)_bytes[71]), 15);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1465), (byte)_bytes[15]), 129);
        map.put(decode((byte)_bytes[0], (short)1544, (byte)_bytes[12]), 459);
        map.put(decode((byte)59, (short)1551, (byte)_bytes[43]), 215);
        map.put(decode((byte)_bytes[6059], (short)1557, (byte)_bytes[20]), 298);
        map.put(decode((byte)_bytes[5593], (short)1571, (byte)_bytes[26]), 428);
        map.put(decode((byte)_bytes[6059], (short)1584, (byte)_bytes[45]), 65);
        map.put(decode((byte)_bytes[419], (short)1601, (byte)_bytes[43]), 242);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1543), (byte)_bytes[43]), 607);
        map.put(decode((byte)_bytes[2956], (short)1613, (byte)_bytes[43]), 611);
        map.put(decode((byte)(_bytes[4497] + 1), (short)1619, (byte)_bytes[62]), 318);
        map.put(decode((byte)_bytes[5682], (short)1638, (byte)_bytes[71]), 520);
        // This put and the next both OR a table byte with 1585 (0x631), which only touches the low
        // seven bits. For non-negative bytes, both offsets land between 1585 and 1663, near the
        // literal neighbours 1638 and 1668.
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1585), (byte)_bytes[43]), 392);
        map.put(decode((byte)_bytes[5593], (short)(_bytes[5593] | 1585), (byte)_bytes[26]), 341);
        map.put(decode((byte)_bytes[128], (short)1668, (byte)_bytes[18]), 86);
        map.put(decode((byte)_bytes[6059], (short)1684, (byte)_bytes[43]), 128);
        map.put(decode((byte)-_bytes[286], (short)1690, (byte)_bytes[496]), 19);
        map.put(decode((byte)(_bytes[6059] - 1), (short)1715, (byte)_bytes[133]), 487);
        map.put(decode((byte)_bytes[0], (short)1719, (byte)_bytes[12]), 157);
        map.put(decode((byte)_bytes[6059], (short)1726, (byte)_bytes[43]), 562);
        map.put(decode((byte)_bytes[285], (short)1732, (byte)_bytes[18]), 125);
        map.put(decode((byte)_bytes[5593], (short)1748, (byte)_bytes[40]), 344);
        map.put(decode((byte)_bytes[5593], (short)1760, (byte)_bytes[100]), 630);
        map.put(decode((byte)_bytes[65], (short)1762, (byte)_bytes[26]), 38);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 1737), (byte)_bytes[18]), 644);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 1727), (byte)_bytes[7]), 103);
        map.put(decode((byte)(_bytes[5682] + 1), (short)1799, (byte)_bytes[7]), 109);
        map.put(decode((byte)_bytes[0], (short)1807, (byte)_bytes[145]), 384);
        map.put(decode((byte)-_bytes[286], (short)1828, (byte)_bytes[39]), 70);
        map.put(decode((byte)-_bytes[5905], (short)1846, (byte)_bytes[40]), 221);
        map.put(decode((byte)_bytes[5593], (short)1858, (byte)_bytes[167]), 150);
        map.put(decode((byte)_bytes[2940], (short)1867, (byte)_bytes[113]), 303);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 1808), (byte)_bytes[191]), 144);
        map.put(decode((byte)_bytes[65], (short)1901, (byte)_bytes[26]), 91);
        map.put(decode((byte)_bytes[65], (short)1914, (byte)_bytes[20]), 42);
        map.put(decode((byte)_bytes[109], (short)1928, (byte)_bytes[133]), 378);
        map.put(decode((byte)_bytes[73], (short)1932, (byte)_bytes[18]), 460);
        map.put(decode((byte)-_bytes[286], (short)1948, (byte)_bytes[568]), 99);
        map.put(decode((byte)_bytes[65], (short)(_bytes[65] | 1953), (byte)_bytes[167]), 357);
        map.put(decode((byte)-_bytes[5905], (short)1984, (byte)_bytes[39]), 620);
        map.put(decode((byte)_bytes[10], (short)2002, (byte)_bytes[23]), 542);
        map.put(decode((byte)(_bytes[4497] + 1), (short)((byte)(_bytes[4497] + 1) | 1958), (byte)_bytes[7]), 302);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 1970), (byte)_bytes[102]), 156);
        map.put(decode((byte)_bytes[427], (short)2065, (byte)_bytes[45]), 342);
        map.put(decode((byte)_bytes[2956], (short)2082, (byte)_bytes[43]), 527);
        map.put(decode((byte)_bytes[2956], (short)2088, (byte)_bytes[109]), 390);
        map.put(decode((byte)_bytes[5682], (short)(_bytes[5682] | 2052), (byte)_bytes[167]), 310);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2053), (byte)_bytes[167]), 623);
        map.put(decode((byte)_bytes[29], (short)2126, (byte)_bytes[71]), 6);
        map.put(decode((byte)_bytes[2956], (short)2137, (byte)_bytes[74]), 602);
        map.put(decode((byte)60, (short)2142, (byte)_bytes[51]), 508);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 2074), (byte)_bytes[45]), 132);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2096), (byte)_bytes[167]), 96);
        map.put(decode((byte)_bytes[2738], (short)2169, (byte)_bytes[71]), 570);
        map.put(decode((byte)-_bytes[286], (short)2180, (byte)_bytes[191]), 301);
        map.put(decode((byte)_bytes[6059], (short)2204, (byte)_bytes[133]), 456);
        map.put(decode((byte)_bytes[6059], (short)2208, (byte)_bytes[12]), 422);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 2177), (byte)_bytes[10]), 348);
        map.put(decode((byte)-_bytes[286], (short)2243, (byte)_bytes[1653]), 639);
        // (byte)(_seed & 0x157) is 234 & 343 = 66. The offset ORs that 66 (0x42) with 2217
        // (0x8A9), giving 0x8EB = 2283, between the neighbouring offsets 2243 and 2289, so reading
        // starts at 2287.
        map.put(decode((byte)(_seed & 0x157), (short)((byte)(_seed & 0x157) | 2217), (byte)_bytes[43]), 336);
        map.put(decode((byte)-_bytes[286], (short)2289, (byte)_bytes[7]), 568);
        map.put(decode((byte)_bytes[5682], (short)(_bytes[5682] | 2241), (byte)_bytes[71]), 7);
        map.put(decode((byte)-_bytes[286], (short)2308, (byte)_bytes[568]), 330);
        map.put(decode((byte)_bytes[10], (short)(_bytes[10] | 2307), (byte)_bytes[65]), 589);
        map.put(decode((byte)(_bytes[5682] + 1), (short)2357, (byte)_bytes[167]), 321);
        // 2304 is 0x900, whose low seven bits are clear. For a table byte from 0 to 127 the OR is
        // the same as adding it, so the offset is 2304 plus _bytes[2177].
        map.put(decode((byte)_bytes[2177], (short)(_bytes[2177] | 2304), (byte)_bytes[167]), 648);
        map.put(decode((byte)_bytes[579], (short)2375, (byte)_bytes[26]), 162);
        map.put(decode((byte)_bytes[5593], (short)2388, (byte)_bytes[12]), 643);
        map.put(decode((byte)_bytes[292], (short)2395, (byte)_bytes[167]), 440);
        map.put(decode((byte)_bytes[5593], (short)2404, (byte)_bytes[133]), 338);
        map.put(decode((byte)_bytes[5593], (short)2408, (byte)_bytes[43]), 423);
        map.put(decode((byte)_bytes[579], (short)2414, (byte)_bytes[26]), 172);
        map.put(decode((byte)_bytes[29], (short)(_bytes[29] | 2395), (byte)_bytes[15]), 63);
        map.put(decode((byte)-_bytes[286], (short)2442, (byte)_bytes[62]), 228);
        map.put(decode((byte)_bytes[419], (short)2461, (byte)_bytes[71]), 579);
        map.put(decode((byte)_bytes[5593], (short)2472, (byte)_bytes[167]), 239);
        map.put(decode((byte)-_bytes[286], (short)2481, (byte)_bytes[191]), 5);
        map.put(decode((byte)_bytes[0], (short)2505, (byte)_bytes[12]), 73);
        map.put(decode((byte)_bytes[65], (short)2512, (byte)_bytes[71]), 152);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2459), (byte)_bytes[74]), 49);
        map.put(decode((byte)_bytes[5033], (short)2528, (byte)_bytes[167]), 624);
        map.put(decode((byte)_bytes[5593], (short)2537, (byte)_bytes[5]), 244);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2476), (byte)_bytes[65]), 294);
        map.put(decode((byte)_bytes[6059], (short)2562, (byte)_bytes[167]), 329);
        map.put(decode((byte)_bytes[427], (short)2571, (byte)_bytes[109]), 383);
        map.put(decode((byte)_bytes[6059], (short)2591, (byte)_bytes[40]), 404);
        map.put(decode((byte)_bytes[496], (short)2603, (byte)_bytes[18]), 410);
        map.put(decode((byte)-_bytes[5905], (short)2619, (byte)_bytes[20]), 419);
        map.put(decode((byte)(_bytes[5682] + 1), (short)2633, (byte)_bytes[5]), 517);
        map.put(decode((byte)_bytes[285], (short)2636, (byte)_bytes[74]), 285);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2577), (byte)_bytes[20]), 328);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2591), (byte)_bytes[20]), 442);
        map.put(decode((byte)_bytes[191], (short)2669, (byte)_bytes[65]), 483);
        map.put(decode((byte)_bytes[73], (short)2691, (byte)_bytes[1653]), 488);
        map.put(decode((byte)_bytes[285], (short)2731, (byte)_bytes[113]), 193);
        map.put(decode((byte)-_bytes[286], (short)2741, (byte)_bytes[10]), 268);
        map.put(decode((byte)_bytes[2956], (short)2769, (byte)_bytes[113]), 395);
        map.put(decode((byte)_bytes[5033], (short)2779, (byte)_bytes[167]), 477);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2724), (byte)_bytes[5]), 205);
        map.put(decode((byte)_bytes[2738], (short)(_bytes[2738] | 2720), (byte)_bytes[74]), 613);
        map.put(decode((byte)_bytes[65], (short)2796, (byte)_bytes[39]), 243);
        map.put(decode((byte)_bytes[5593], (short)(_bytes[5593] | 2744), (byte)_bytes[7]), 284);
        map.put(decode((byte)_bytes[4497], (short)2822, (byte)_bytes[100]), 39);
        map.put(decode((byte)59, (short)2824, (byte)_bytes[5]), 102);
        map.put(decode((byte)_bytes[65], (short)2827, (byte)_bytes[45]), 167);
        map.put(decode((byte)_bytes[6059], (short)2844, (byte)_bytes[5]), 85);
        map.put(decode((byte)_bytes[2956], (short)2847, (byte)_bytes[12]), 26);
        map.put(decode((byte)_bytes[65], (short)2854, (byte)_bytes[145]), 505);
        map.put(decode((byte)-_bytes[286], (short)2875, (byte)_bytes[579]), 34);
        map.put(decode((byte)-_bytes[5905], (short)2898, (byte)_bytes[133]), 209);
        map.put(decode((byte)-_bytes[286], (short)2902, (byte)_bytes[419]), 23);
        map.put(decode((byte)-_bytes[5905], (short)2933, (byte)_bytes[133]), 249);
        map.put(decode((byte)(_bytes[5682] + 1), (short)((byte)(_bytes[5682] + 1) | 2880), (byte)_bytes[40]), 191);
        map.put(decode((byte)-_bytes[5905], (short)2949, (byte)_bytes[133]), 448);
        map.put(decode((byte)(_seed >>> 2), (short)2953, (byte)_bytes[26]), 304);
        map.put(decode((byte)_bytes[427], (short)2966, (byte)_bytes[40]), 439);
        map.put(decode((byte)60, (short)2978, (byte)_bytes[15]), 402);
        map.put(decode((byte)_bytes[427], (short)2993, (byte)_bytes[102]), 411);
        map.put(decode((byte)60, (short)3019, (byte)_bytes[71]), 587);
        map.put(decode((byte)_bytes[2956], (short)3030, (byte)_bytes[5]), 175);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 2969), (byte)_bytes[5]), 77);
        map.put(decode((byte)_bytes[0], (short)3036, (byte)_bytes[18]), 25);
        map.put(decode((byte)_bytes[2738], (short)3052, (byte)_bytes[20]), 467);
        // _seed | 2832 is 0xEA | 0xB10 = 0xBFA = 3066, between its neighbours' offsets 3052 and
        // 3074.
        map.put(decode((byte)_bytes[5593], (short)(_seed | 2832), (byte)_bytes[7]), 512);
        map.put(decode((byte)_bytes[285], (short)3074, (byte)_bytes[167]), 317);
        map.put(decode((byte)_bytes[6059], (short)3083, (byte)_bytes[5]), 464);
        map.put(decode((byte)_bytes[2738], (short)3086, (byte)_bytes[113]), 198);
        map.put(decode((byte)_bytes[6059], (short)3096, (byte)_bytes[5]), 354);
        map.put(decode((byte)_bytes[160], (short)3099, (byte)_bytes[12]), 332);
        map.put(decode((byte)-_bytes[286], (short)3106, (byte)_bytes[7]), 564);
        map.put(decode((byte)_bytes[419], (short)3114, (byte)_bytes[45]), 641);
        map.put(decode((byte)(_bytes[5682] + 1), (short)((byte)(_bytes[5682] + 1) | 3074), (byte)_bytes[15]), 500);
        map.put(decode((byte)_bytes[5682], (short)3146, (byte)_bytes[167]), 232);
        map.put(decode((byte)-_bytes[286], (short)3155, (byte)_bytes[496]), 114);
        map.put(decode((byte)_bytes[65], (short)3180, (byte)_bytes[109]), 474);
        map.put(decode((byte)_bytes[5593], (short)3200, (byte)_bytes[10]), 615);
        map.put(decode((byte)60, (short)3228, (byte)_bytes[39]), 594);
        map.put(decode((byte)-_bytes[286], (short)3246, (byte)_bytes[419]), 598);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3213), (byte)_bytes[133]), 418);
        map.put(decode((byte)_bytes[5593], (short)3281, (byte)_bytes[12]), 32);
        map.put(decode((byte)_bytes[4497], (short)(_bytes[4497] | 3216), (byte)_bytes[7]), 429);
        map.put(decode((byte)_bytes[5593], (short)3296, (byte)_bytes[12]), 213);
        map.put(decode((byte)_bytes[67], (short)(_bytes[67] | 3303), (byte)_bytes[51]), 287);
        map.put(decode((byte)_bytes[2956], (short)3304, (byte)_bytes[74]), 291);
        map.put(decode((byte)-_bytes[5905], (short)3309, (byte)_bytes[20]), 46);
        map.put(decode((byte)_bytes[0], (short)(_bytes[0] | 3256), (byte)_bytes[7]), 374);
        map.put(decode((byte)_bytes[65], (short)3331, (byte)_bytes[65]), 83);
        map.put(decode((byte)_bytes[568], (short)3353, (byte)_bytes[145]), 1);
        map.put(decode((byte)_bytes[2956], (short)3374, (byte)_bytes[74]), 543);
        map.put(decode((byte)_bytes[6059], (short)3379, (byte)_bytes[26]), 454);
        map.put(decode((byte)(_seed & 0x157), (short)3392, (byte)_bytes[26]), 351);
        map.put(decode((byte)_bytes[4497], (short)(_bytes[4497] | 3333), (byte)_bytes[5]), 548);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3344), (byte)_bytes[71]), 195);
        map.put(decode((byte)_bytes[65], (short)3419, (byte)_bytes[15]), 642);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3370), (byte)_bytes[133]), 313);
        map.put(decode((byte)-_bytes[286], (short)3438, (byte)_bytes[12]), 553);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3381), (byte)_bytes[40]), 258);
        map.put(decode((byte)_bytes[5033], (short)3457, (byte)_bytes[18]), 57);
        map.put(decode((byte)59, (short)3473, (byte)_bytes[74]), 662);
        map.put(decode((byte)-_bytes[286], (short)3478, (byte)_bytes[3466]), 337);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3457), (byte)_bytes[113]), 130);
        map.put(decode((byte)_bytes[0], (short)(_bytes[0] | 3464), (byte)_bytes[12]), 371);
        map.put(decode((byte)_bytes[5682], (short)3538, (byte)_bytes[74]), 11);
        map.put(decode((byte)_bytes[568], (short)3543, (byte)_bytes[15]), 118);
        map.put(decode((byte)_bytes[5033], (short)3558, (byte)_bytes[5]), 406);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3497), (byte)_bytes[113]), 574);
        map.put(decode((byte)_bytes[427], (short)3571, (byte)_bytes[568]), 561);
        map.put(decode((byte)_bytes[6059], (short)3598, (byte)_bytes[71]), 387);
        map.put(decode((byte)_bytes[65], (short)3609, (byte)_bytes[113]), 572);
        map.put(decode((byte)_bytes[5593], (short)3619, (byte)_bytes[15]), 264);
        map.put(decode((byte)_bytes[4497], (short)3634, (byte)_bytes[133]), 335);
        map.put(decode((byte)(_seed & 0x157), (short)3638, (byte)_bytes[100]), 375);
        map.put(decode((byte)_bytes[5593], (short)3640, (byte)_bytes[109]), 535);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3596), (byte)_bytes[167]), 529);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3605), (byte)_bytes[71]), 305);
        map.put(decode((byte)_bytes[2738], (short)3680, (byte)_bytes[133]), 414);
        map.put(decode((byte)_bytes[427], (short)3684, (byte)_bytes[45]), 608);
        map.put(decode((byte)_bytes[191], (short)3701, (byte)_bytes[15]), 206);
        map.put(decode((byte)_bytes[5682], (short)3716, (byte)_bytes[133]), 315);
        map.put(decode((byte)_bytes[0], (short)3720, (byte)_bytes[113]), 453);
        map.put(decode((byte)(_bytes[6059] - 1), (short)3730, (byte)_bytes[40]), 510);
        map.put(decode((byte)(_seed & 0x157), (short)3742, (byte)_bytes[12]), 653);
        map.put(decode((byte)(_seed & 0x157), (short)3749, (byte)_bytes[51]), 663);
        map.put(decode((byte)_bytes[6059], (short)3750, (byte)_bytes[133]), 192);
        map.put(decode((byte)_bytes[65], (short)3754, (byte)_bytes[191]), 576);
        map.put(decode((byte)_bytes[5033], (short)3778, (byte)_bytes[43]), 252);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3720), (byte)_bytes[20]), 181);
        map.put(decode((byte)60, (short)3798, (byte)_bytes[133]), 438);
        map.put(decode((byte)-_bytes[286], (short)3802, (byte)_bytes[713]), 558);
        map.put(decode((byte)(_seed & 0x157), (short)3832, (byte)_bytes[62]), 518);
        map.put(decode((byte)_bytes[65], (short)3851, (byte)_bytes[20]), 475);
        map.put(decode((byte)_bytes[0], (short)3865, (byte)_bytes[39]), 539);
        map.put(decode((byte)_bytes[5593], (short)3883, (byte)_bytes[191]), 356);
        map.put(decode((byte)-_bytes[286], (short)3907, (byte)_bytes[43]), 403);
        map.put(decode((byte)_bytes[2940], (short)3913, (byte)_bytes[71]), 610);
        map.put(decode((byte)_bytes[1653], (short)3924, (byte)_bytes[43]), 362);
        map.put(decode((byte)-_bytes[286], (short)3930, (byte)_bytes[191]), 652);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 3890), (byte)_bytes[7]), 273);
        map.put(decode((byte)_bytes[285], (short)3962, (byte)_bytes[113]), 171);
        map.put(decode((byte)_bytes[5682], (short)3972, (byte)_bytes[579]), 557);
        map.put(decode((byte)_bytes[6059], (short)3995, (byte)_bytes[7]), 528);
        map.put(decode((byte)(_bytes[4497] + 1), (short)4003, (byte)_bytes[113]), 173);
        map.put(decode((byte)_bytes[6059], (short)4013, (byte)_bytes[71]), 227);
        map.put(decode((byte)_bytes[427], (short)4024, (byte)_bytes[20]), 134);
        map.put(decode((byte)_bytes[65], (short)4038, (byte)_bytes[20]), 68);
        map.put(decode((byte)_bytes[5033], (short)4052, (byte)_bytes[133]), 151);
        map.put(decode((byte)_bytes[5033], (short)4056, (byte)_bytes[100]), 194);
        map.put(decode((byte)_bytes[5033], (short)4058, (byte)_bytes[7]), 536);
        map.put(decode((byte)-_bytes[5905], (short)4066, (byte)_bytes[65]), 399);
        map.put(decode((byte)_bytes[4497], (short)(_bytes[4497] | 4016), (byte)_bytes[713]), 72);
        map.put(decode((byte)_bytes[6059], (short)4118, (byte)_bytes[71]), 461);
        map.put(decode((byte)-_bytes[286], (short)4129, (byte)_bytes[10]), 271);
        map.put(decode((byte)-_bytes[286], (short)4157, (byte)_bytes[713]), 421);
        map.put(decode((byte)-_bytes[286], (short)4187, (byte)_bytes[74]), 468);
        map.put(decode((byte)_bytes[5682], (short)4192, (byte)_bytes[74]), 307);
        map.put(decode((byte)_bytes[133], (short)(_bytes[133] | 4193), (byte)_bytes[51]), 531);
        map.put(decode((byte)_bytes[2940], (short)4198, (byte)_bytes[20]), 178);
        map.put(decode((byte)59, (short)4212, (byte)_bytes[74]), 370);
        map.put(decode((byte)_bytes[5682], (short)(_bytes[5682] | 4161), (byte)_bytes[43]), 590);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 4171), (byte)_bytes[100]), 279);
        map.put(decode((byte)_bytes[5033], (short)4225, (byte)_bytes[100]), 44);
        map.put(decode((byte)(_bytes[5682] + 1), (short)4227, (byte)_bytes[65]), 266);
        map.put(decode((byte)_bytes[133], (short)4249, (byte)_bytes[51]), 75);
        map.put(decode((byte)_bytes[427], (short)4250, (byte)_bytes[579]), 409);
        map.put(decode((byte)_bytes[6059], (short)4273, (byte)_bytes[43]), 262);
        map.put(decode((byte)-_bytes[286], (short)4279, (byte)_bytes[12]), 470);
        map.put(decode((byte)_bytes[5593], (short)4286, (byte)_bytes[71]), 212);
        map.put(decode((byte)_bytes[65], (short)4297, (byte)_bytes[109]), 219);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 4253), (byte)_bytes[12]), 617);
        map.put(decode((byte)_bytes[5033], (short)4324, (byte)_bytes[7]), 89);
        map.put(decode((byte)_bytes[2738], (short)4332, (byte)_bytes[74]), 113);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 4273), (byte)_bytes[12]), 537);
        map.put(decode((byte)_bytes[2956], (short)4344, (byte)_bytes[43]), 463);
        // _seed | 4116 is 0xEA | 0x1014 = 0x10FE = 4350. The low byte 0x14 merges with 0xEA into
        // 0xFE, and the result lies between the neighbouring offsets 4344 and 4362.
        map.put(decode((byte)_bytes[2738], (short)(_seed | 4116), (byte)_bytes[40]), 565);
        map.put(decode((byte)_bytes[2940], (short)4362, (byte)_bytes[133]), 180);
        map.put(decode((byte)_bytes[427], (short)4366, (byte)_bytes[102]), 583);
        map.put(decode((byte)-_bytes[286], (short)4392, (byte)_bytes[496]), 37);
        map.put(decode((byte)_bytes[5593], (short)4417, (byte)_bytes[15]), 466);
        map.put(decode((byte)_bytes[128], (short)4432, (byte)_bytes[167]), 386);
        map.put(decode((byte)_bytes[2738], (short)4441, (byte)_bytes[40]), 41);
        map.put(decode((byte)60, (short)4453, (byte)_bytes[133]), 251);
        map.put(decode((byte)_bytes[5682], (short)4457, (byte)_bytes[113]), 275);
        map.put(decode((byte)(_bytes[4497] + 1), (short)4467, (byte)_bytes[113]), 496);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 4413), (byte)_bytes[167]), 432);
        map.put(decode((byte)_bytes[0], (short)4486, (byte)_bytes[20]), 270);
        map.put(decode((byte)_bytes[6059], (short)4500, (byte)_bytes[100]), 346);
        map.put(decode((byte)_bytes[285], (short)4502, (byte)_bytes[12]), 516);
        map.put(decode((byte)_bytes[285], (short)4509, (byte)_bytes[45]), 190);
        map.put(decode((byte)-_bytes[286], (short)4526, (byte)_bytes[191]), 646);
        map.put(decode((byte)-_bytes[5905], (short)4550, (byte)_bytes[43]), 426);
        map.put(decode((byte)_bytes[2956], (short)4556, (byte)_bytes[145]), 286);
        map.put(decode((byte)_bytes[579], (short)4577, (byte)_bytes[74]), 430);
        map.put(decode((byte)-_bytes[286], (short)4582, (byte)_bytes[20]), 398);
        map.put(decode((byte)60, (short)4596, (byte)_bytes[7]), 327);
        map.put(decode((byte)(_bytes[4497] + 1), (short)4604, (byte)_bytes[74]), 265);
        map.put(decode((byte)60, (short)4609, (byte)_bytes[167]), 210);
        map.put(decode((byte)_bytes[5033], (short)4618, (byte)_bytes[12]), 188);
        map.put(decode((byte)-_bytes[286], (short)4625, (byte)_bytes[713]), 90);
        map.put(decode((byte)_bytes[2738], (short)4655, (byte)_bytes[71]), 359);
        map.put(decode((byte)_bytes[128], (short)4666, (byte)_bytes[20]), 76);
        map.put(decode((byte)(_bytes[5682] + 1), (short)4680, (byte)_bytes[113]), 586);
        map.put(decode((byte)-_bytes[286], (short)4690, (byte)_bytes[1391]), 532);
        map.put(decode((byte)_bytes[10], (short)4725, (byte)_bytes[133]), 141);
        map.put(decode((byte)-_bytes[286], (short)4729, (byte)_bytes[40]), 472);
        map.put(decode((byte)-_bytes[286], (short)4741, (byte)_bytes[43]), 67);
        map.put(decode((byte)_bytes[6059], (short)4747, (byte)_bytes[100]), 659);
        map.put(decode((byte)_bytes[65], (short)4749, (byte)_bytes[109]), 446);
        map.put(decode((byte)_bytes[4497], (short)4769, (byte)_bytes[713]), 82);
        map.put(decode((byte)_bytes[128], (short)(_bytes[128] | 4760), (byte)_bytes[40]), 401);
        map.put(decode((byte)_bytes[2738], (short)4811, (byte)_bytes[39]), 292);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 4760), (byte)_bytes[124]), 282);
        // _seed | 4628 is 0xEA | 0x1214 = 0x12FE = 4862, between the neighbouring offsets 4811 and
        // 4896.
        map.put(decode((byte)-_bytes[286], (short)(_seed | 4628), (byte)_bytes[160]), 269);
        map.put(decode((byte)_bytes[65], (short)4896, (byte)_bytes[62]), 127);
        map.put(decode((byte)_bytes[2956], (short)4915, (byte)_bytes[133]), 248);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 4881), (byte)_bytes[65]), 618);
        map.put(decode((byte)-_bytes[5905], (short)4941, (byte)_bytes[71]), 241);
        map.put(decode((byte)_bytes[65], (short)4952, (byte)_bytes[18]), 552);
        map.put(decode((byte)_bytes[65], (short)4968, (byte)_bytes[26]), 479);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 4929), (byte)_bytes[62]), 377);
        map.put(decode((byte)_bytes[2738], (short)5000, (byte)_bytes[51]), 393);
        map.put(decode((byte)_bytes[5593], (short)5001, (byte)_bytes[12]), 202);
        map.put(decode((byte)_bytes[109], (short)5008, (byte)_bytes[62]), 136);
        map.put(decode((byte)_bytes[6059], (short)5027, (byte)_bytes[167]), 92);
        map.put(decode((byte)_bytes[6059], (short)5036, (byte)_bytes[26]), 111);
        map.put(decode((byte)(_seed & 0x157), (short)5049, (byte)_bytes[26]), 425);
        map.put(decode((byte)_bytes[427], (short)5062, (byte)_bytes[10]), 364);
        map.put(decode((byte)_bytes[65], (short)5090, (byte)_bytes[15]), 597);
        map.put(decode((byte)_bytes[4497], (short)5105, (byte)_bytes[20]), 389);
        map.put(decode((byte)_bytes[5033], (short)(_bytes[5033] | 5065), (byte)_bytes[7]), 246);
        map.put(decode((byte)60, (short)5127, (byte)_bytes[62]), 560);
        map.put(decode((byte)_bytes[6059], (short)5146, (byte)_bytes[40]), 61);
        map.put(decode((byte)_bytes[6059], (short)5158, (byte)_bytes[5]), 97);
        map.put(decode((byte)_bytes[2177], (short)5161, (byte)_bytes[43]), 498);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 5129), (byte)_bytes[15]), 551);
        map.put(decode((byte)_bytes[5593], (short)5182, (byte)_bytes[45]), 521);
        map.put(decode((byte)_bytes[427], (short)5199, (byte)_bytes[109]), 28);
        map.put(decode((byte)_bytes[65], (short)5219, (byte)_bytes[145]), 424);
        map.put(decode((byte)_bytes[5593], (short)5240, (byte)_bytes[113]), 365);
        map.put(decode((byte)-_bytes[286], (short)5250, (byte)_bytes[2088]), 331);
        map.put(decode((byte)(_bytes[6059] - 1), (short)5286, (byte)_bytes[145]), 36);
        map.put(decode((byte)-_bytes[286], (short)5307, (byte)_bytes[18]), 69);
        map.put(decode((byte)_bytes[5593], (short)5323, (byte)_bytes[12]), 116);
        map.put(decode((byte)_bytes[0], (short)5330, (byte)_bytes[74]), 100);
        map.put(decode((byte)_bytes[2738], (short)(_bytes[2738] | 5264), (byte)_bytes[7]), 20);
        map.put(decode((byte)-_bytes[5905], (short)5343, (byte)_bytes[167]), 413);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 5288), (byte)_bytes[12]), 43);
        // _seed | 5125 is 0xEA | 0x1405 = 0x14EF = 5359, between 5343 and 5376.
        map.put(decode((byte)_bytes[2956], (short)(_seed | 5125), (byte)_bytes[45]), 473);
        map.put(decode((byte)_bytes[5593], (short)5376, (byte)_bytes[12]), 628);
        map.put(decode((byte)_bytes[496], (short)5383, (byte)_bytes[5]), 609);
        map.put(decode((byte)_bytes[124], (short)5386, (byte)_bytes[5]), 168);
        map.put(decode((byte)_bytes[5033], (short)5389, (byte)_bytes[39]), 146);
        map.put(decode((byte)_bytes[427], (short)5407, (byte)_bytes[15]), 40);
        map.put(decode((byte)_bytes[65], (short)5422, (byte)_bytes[62]), 62);
        map.put(decode((byte)-_bytes[286], (short)5441, (byte)_bytes[423]), 372);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 5440), (byte)_bytes[496]), 400);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 5434), (byte)_bytes[23]), 645);
        map.put(decode((byte)_bytes[2738], (short)5532, (byte)_bytes[40]), 661);
        map.put(decode((byte)-_bytes[286], (short)5544, (byte)_bytes[26]), 522);
        map.put(decode((byte)_bytes[6059], (short)5557, (byte)_bytes[7]), 434);
        map.put(decode((byte)_bytes[285], (short)5565, (byte)_bytes[5]), 155);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 5504), (byte)_bytes[167]), 480);
        map.put(decode((byte)_bytes[0], (short)5577, (byte)_bytes[5]), 94);
        map.put(decode((byte)-_bytes[286], (short)5580, (byte)_bytes[74]), 339);
        map.put(decode((byte)-_bytes[286], (short)5585, (byte)_bytes[74]), 64);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 5526), (byte)_bytes[12]), 121);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 5528), (byte)_bytes[74]), 250);
        map.put(decode((byte)_bytes[5033], (short)5602, (byte)_bytes[167]), 593);
        // _seed | 5377 is 0xEA | 0x1501 = 0x15EB = 5611, between the neighbouring offsets 5602 and
        // 5621.
        map.put(decode((byte)-_bytes[5905], (short)(_seed | 5377), (byte)_bytes[113]), 35);
        map.put(decode((byte)(_bytes[4497] + 1), (short)5621, (byte)_bytes[12]), 260);
        map.put(decode((byte)_bytes[0], (short)5628, (byte)_bytes[167]), 612);
        map.put(decode((byte)(_bytes[4497] + 1), (short)5637, (byte)_bytes[133]), 263);
        map.put(decode((byte)_bytes[65], (short)5641, (byte)_bytes[62]), 396);
        map.put(decode((byte)_bytes[65], (short)5660, (byte)_bytes[26]), 451);
        map.put(decode((byte)_bytes[6059], (short)5673, (byte)_bytes[113]), 621);
        map.put(decode((byte)_bytes[419], (short)5683, (byte)_bytes[7]), 78);
        map.put(decode((byte)-_bytes[5905], (short)5691, (byte)_bytes[7]), 217);
        map.put(decode((byte)_bytes[4497], (short)5699, (byte)_bytes[167]), 166);
        map.put(decode((byte)(_bytes[5682] + 1), (short)5708, (byte)_bytes[15]), 71);
        map.put(decode((byte)(_bytes[5682] + 1), (short)5723, (byte)_bytes[39]), 160);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 5677), (byte)_bytes[7]), 84);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 5685), (byte)_bytes[133]), 59);
        map.put(decode((byte)_bytes[427], (short)5753, (byte)_bytes[39]), 596);
        map.put(decode((byte)_bytes[5593], (short)5771, (byte)_bytes[43]), 225);
        map.put(decode((byte)_bytes[6059], (short)5777, (byte)_bytes[12]), 308);
        map.put(decode((byte)_bytes[2940], (short)5784, (byte)_bytes[167]), 373);
        map.put(decode((byte)-_bytes[286], (short)5793, (byte)_bytes[579]), 186);
        map.put(decode((byte)(_seed & 0x157), (short)5816, (byte)_bytes[133]), 13);
        map.put(decode((byte)_bytes[10], (short)(_bytes[10] | 5792), (byte)_bytes[39]), 184);
        map.put(decode((byte)_bytes[145], (short)5838, (byte)_bytes[45]), 345);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 5791), (byte)_bytes[74]), 105);
        map.put(decode((byte)(_seed >>> 2), (short)5860, (byte)_bytes[43]), 197);
        // 5632 is 0x1600 with a clear low byte, so _seed | 5632 is simply 5632 + 234 = 5866,
        // between the neighbours 5860 and 5868.
        map.put(decode((byte)_bytes[1391], (short)(_seed | 5632), (byte)_bytes[100]), 12);
        map.put(decode((byte)_bytes[419], (short)5868, (byte)_bytes[15]), 407);
        // _seed | 5649 is 0xEA | 0x1611 = 0x16FB = 5883, between 5868 and 5893.
        map.put(decode((byte)-_bytes[5905], (short)(_seed | 5649), (byte)_bytes[113]), 626);
        map.put(decode((byte)_bytes[6059], (short)5893, (byte)_bytes[40]), 435);
        map.put(decode((byte)-_bytes[286], (short)5905, (byte)_bytes[145]), 391);
        // 5888 is 0x1700 with its low seven bits clear, so for a table byte from 0 to 127 the OR
        // equals 5888 plus that byte. This put and the next both build on 5888, one from
        // _bytes[427] and one from the negated _bytes[286].
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 5888), (byte)_bytes[419]), 455);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 5888), (byte)_bytes[71]), 476);
        map.put(decode((byte)_bytes[73], (short)5968, (byte)_bytes[45]), 600);
        map.put(decode((byte)_bytes[2738], (short)5985, (byte)_bytes[5]), 101);
        map.put(decode((byte)_bytes[0], (short)5988, (byte)_bytes[71]), 492);
        map.put(decode((byte)_bytes[0], (short)(_bytes[0] | 5932), (byte)_bytes[71]), 640);
        map.put(decode((byte)_bytes[427], (short)6010, (byte)_bytes[568]), 169);
        map.put(decode((byte)_bytes[2956], (short)6037, (byte)_bytes[167]), 138);
        map.put(decode((byte)_bytes[4497], (short)6046, (byte)_bytes[20]), 45);
        map.put(decode((byte)(_bytes[5682] + 1), (short)6060, (byte)_bytes[133]), 379);
        map.put(decode((byte)_bytes[427], (short)6064, (byte)_bytes[62]), 420);
        map.put(decode((byte)_bytes[2738], (short)6083, (byte)_bytes[5]), 465);
        map.put(decode((byte)_bytes[5593], (short)(_bytes[5593] | 6016), (byte)_bytes[102]), 343);
        map.put(decode((byte)-_bytes[5905], (short)6112, (byte)_bytes[71]), 306);
        // _seed | 5889 is 0xEA | 0x1701 = 0x17EB = 6123, between the neighbouring offsets 6112 and
        // 6153.
        map.put(decode((byte)-_bytes[286], (short)(_seed | 5889), (byte)_bytes[713]), 509);
        map.put(decode((byte)_bytes[5682], (short)6153, (byte)_bytes[74]), 254);
        map.put(decode((byte)_bytes[0], (short)6158, (byte)_bytes[133]), 452);
        map.put(decode((byte)-_bytes[286], (short)6162, (byte)_bytes[102]), 633);
        map.put(decode((byte)_bytes[6059], (short)6188, (byte)_bytes[7]), 216);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 6144), (byte)_bytes[71]), 309);
        map.put(decode((byte)_bytes[102], (short)(_bytes[102] | 6181), (byte)_bytes[12]), 368);
        map.put(decode((byte)60, (short)6214, (byte)_bytes[26]), 133);
        map.put(decode((byte)_bytes[124], (short)6227, (byte)_bytes[5]), 204);
        map.put(decode((byte)_bytes[0], (short)6230, (byte)_bytes[5]), 381);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 6169), (byte)_bytes[113]), 234);
        map.put(decode((byte)_bytes[4497], (short)6243, (byte)_bytes[167]), 158);
        map.put(decode((byte)_bytes[65], (short)6252, (byte)_bytes[102]), 588);
        map.put(decode((byte)_bytes[6059], (short)6278, (byte)_bytes[71]), 614);
        map.put(decode((byte)_bytes[6059], (short)6289, (byte)_bytes[74]), 50);
        map.put(decode((byte)_bytes[419], (short)6294, (byte)_bytes[100]), 9);
        map.put(decode((byte)_bytes[5593], (short)6296, (byte)_bytes[74]), 458);
        map.put(decode((byte)60, (short)6301, (byte)_bytes[7]), 604);
        map.put(decode((byte)_bytes[2177], (short)6309, (byte)_bytes[167]), 415);
        map.put(decode((byte)60, (short)6318, (byte)_bytes[71]), 281);
        map.put(decode((byte)(_seed & 0x157), (short)6329, (byte)_bytes[167]), 104);
        map.put(decode((byte)_bytes[10], (short)6338, (byte)_bytes[12]), 108);
        map.put(decode((byte)-_bytes[286], (short)6345, (byte)_bytes[496]), 55);
        map.put(decode((byte)_bytes[0], (short)6370, (byte)_bytes[12]), 530);
        map.put(decode((byte)_bytes[5593], (short)6377, (byte)_bytes[74]), 110);
        // _seed | 6148 is 0xEA | 0x1804 = 0x18EE = 6382, between 6377 and 6416.
        map.put(decode((byte)_bytes[73], (short)(_seed | 6148), (byte)_bytes[160]), 504);
        map.put(decode((byte)_bytes[568], (short)6416, (byte)_bytes[145]), 288);
        map.put(decode((byte)_bytes[65], (short)6437, (byte)_bytes[18]), 360);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 6401), (byte)_bytes[71]), 139);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 6400), (byte)_bytes[7]), 664);
        map.put(decode((byte)_bytes[102], (short)6472, (byte)_bytes[100]), 544);
        map.put(decode((byte)_bytes[427], (short)6474, (byte)_bytes[26]), 634);
        map.put(decode((byte)(_seed >>> 2), (short)6487, (byte)_bytes[419]), 433);
        map.put(decode((byte)_bytes[29], (short)(_bytes[29] | 6486), (byte)_bytes[113]), 119);
        map.put(decode((byte)_bytes[145], (short)6528, (byte)_bytes[45]), 388);
        map.put(decode((byte)(_bytes[5682] + 1), (short)6545, (byte)_bytes[496]), 289);
        map.put(decode((byte)_bytes[6059], (short)6570, (byte)_bytes[113]), 519);
        map.put(decode((byte)_bytes[427], (short)6580, (byte)_bytes[40]), 208);
        map.put(decode((byte)_bytes[5593], (short)6592, (byte)_bytes[74]), 495);
        map.put(decode((byte)-_bytes[286], (short)((byte)-_bytes[286] | 6528), (byte)_bytes[5]), 120);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 6536), (byte)_bytes[62]), 556);
        map.put(decode((byte)_bytes[0], (short)(_bytes[0] | 6552), (byte)_bytes[113]), 107);
        map.put(decode((byte)(_seed & 0x15F), (short)6629, (byte)_bytes[100]), 17);
        map.put(decode((byte)_bytes[5033], (short)6631, (byte)_bytes[71]), 431);
        map.put(decode((byte)-_bytes[286], (short)6642, (byte)_bytes[65]), 538);
        map.put(decode((byte)(_bytes[5682] + 1), (short)6664, (byte)_bytes[113]), 567);
        map.put(decode((byte)_bytes[65], (short)6674, (byte)_bytes[62]), 397);
        map.put(decode((byte)_bytes[579], (short)6693, (byte)_bytes[15]), 347);
        map.put(decode((byte)_bytes[65], (short)6708, (byte)_bytes[65]), 416);
        map.put(decode((byte)_bytes[2940], (short)6730, (byte)_bytes[167]), 408);
        map.put(decode((byte)(_bytes[5682] + 1), (short)6739, (byte)_bytes[43]), 14);
        map.put(decode((byte)_bytes[5033], (short)6745, (byte)_bytes[167]), 161);
        map.put(decode((byte)_bytes[285], (short)6754, (byte)_bytes[18]), 314);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 6706), (byte)_bytes[133]), 584);
        map.put(decode((byte)(_bytes[5682] + 1), (short)6774, (byte)_bytes[74]), 52);
        map.put(decode((byte)_bytes[128], (short)6779, (byte)_bytes[7]), 21);
        map.put(decode((byte)-_bytes[286], (short)6787, (byte)_bytes[74]), 658);
        map.put(decode((byte)_bytes[65], (short)6792, (byte)_bytes[15]), 253);
        map.put(decode((byte)_bytes[128], (short)6807, (byte)_bytes[7]), 122);
        map.put(decode((byte)_bytes[427], (short)6815, (byte)_bytes[419]), 573);
        map.put(decode((byte)_bytes[65], (short)(_bytes[65] | 6824), (byte)_bytes[62]), 319);
        map.put(decode((byte)_bytes[65], (short)6865, (byte)_bytes[109]), 358);
        map.put(decode((byte)-_bytes[5905], (short)6885, (byte)_bytes[43]), 47);
        // _seed | 6657 is 0xEA | 0x1A01 = 0x1AEB = 6891, between the neighbouring offsets 6885 and
        // 6898.
        map.put(decode((byte)(_bytes[5682] + 1), (short)(_seed | 6657), (byte)_bytes[12]), 625);
        map.put(decode((byte)_bytes[5593], (short)6898, (byte)_bytes[71]), 199);
        map.put(decode((byte)_bytes[2738], (short)6909, (byte)_bytes[133]), 145);
        map.put(decode((byte)(_bytes[5682] + 1), (short)6913, (byte)_bytes[74]), 478);
        map.put(decode((byte)_bytes[6059], (short)6918, (byte)_bytes[20]), 660);
        map.put(decode((byte)_bytes[4497], (short)6932, (byte)_bytes[7]), 445);
        map.put(decode((byte)(_seed >>> 2), (short)6940, (byte)_bytes[23]), 295);
        map.put(decode((byte)(_seed & 0x15F), (short)6969, (byte)_bytes[133]), 245);
        map.put(decode((byte)_bytes[128], (short)6973, (byte)_bytes[100]), 412);
        map.put(decode((byte)_bytes[65], (short)(_bytes[65] | 6953), (byte)_bytes[15]), 382);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 6926), (byte)_bytes[167]), 601);
        map.put(decode((byte)-_bytes[5905], (short)6999, (byte)_bytes[5]), 449);
        map.put(decode((byte)_bytes[2738], (short)7002, (byte)_bytes[7]), 469);
        map.put(decode((byte)_bytes[5593], (short)7010, (byte)_bytes[43]), 524);
        map.put(decode((byte)_bytes[5033], (short)7016, (byte)_bytes[109]), 441);
        map.put(decode((byte)_bytes[5033], (short)7036, (byte)_bytes[15]), 238);
        map.put(decode((byte)60, (short)7051, (byte)_bytes[12]), 591);
        map.put(decode((byte)_bytes[65], (short)7058, (byte)_bytes[45]), 549);
        map.put(decode((byte)_bytes[427], (short)7075, (byte)_bytes[145]), 540);
        map.put(decode((byte)_bytes[0], (short)7096, (byte)_bytes[43]), 350);
        map.put(decode((byte)_bytes[1391], (short)7102, (byte)_bytes[15]), 325);
        map.put(decode((byte)_bytes[65], (short)7117, (byte)_bytes[20]), 16);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 7067), (byte)_bytes[113]), 443);
        map.put(decode((byte)-_bytes[5905], (short)7141, (byte)_bytes[100]), 447);
        map.put(decode((byte)_bytes[65], (short)7143, (byte)_bytes[40]), 320);
        map.put(decode((byte)_bytes[5033], (short)7155, (byte)_bytes[113]), 140);
        map.put(decode((byte)_bytes[73], (short)(_bytes[73] | 7124), (byte)_bytes[45]), 534);
        map.put(decode((byte)_bytes[10], (short)7182, (byte)_bytes[65]), 649);
        map.put(decode((byte)-_bytes[286], (short)7204, (byte)_bytes[713]), 211);
        map.put(decode((byte)-_bytes[286], (short)7234, (byte)_bytes[109]), 616);
        map.put(decode((byte)60, (short)7254, (byte)_bytes[113]), 27);
        map.put(decode((byte)-_bytes[5905], (short)7264, (byte)_bytes[12]), 385);
        map.put(decode((byte)_bytes[2738], (short)(_bytes[2738] | 7200), (byte)_bytes[100]), 637);
        map.put(decode((byte)_bytes[2956], (short)7273, (byte)_bytes[191]), 635);
        map.put(decode((byte)_bytes[29], (short)7297, (byte)_bytes[40]), 222);
        map.put(decode((byte)_bytes[5593], (short)7309, (byte)_bytes[15]), 74);
        map.put(decode((byte)_bytes[65], (short)7324, (byte)_bytes[145]), 619);
        map.put(decode((byte)_bytes[0], (short)7345, (byte)_bytes[113]), 511);
        map.put(decode((byte)_bytes[65], (short)7355, (byte)_bytes[45]), 326);
        map.put(decode((byte)_bytes[5593], (short)7372, (byte)_bytes[74]), 575);
        map.put(decode((byte)-_bytes[286], (short)7377, (byte)_bytes[29]), 462);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 7345), (byte)_bytes[74]), 569);
        map.put(decode((byte)_bytes[0], (short)7414, (byte)_bytes[7]), 115);
        map.put(decode((byte)60, (short)7422, (byte)_bytes[7]), 647);
        map.put(decode((byte)-_bytes[286], (short)7430, (byte)_bytes[145]), 220);
        map.put(decode((byte)_bytes[6059], (short)7451, (byte)_bytes[12]), 148);
        map.put(decode((byte)(_bytes[6059] - 1), (short)7458, (byte)_bytes[71]), 95);
        map.put(decode((byte)_bytes[6059], (short)7469, (byte)_bytes[167]), 595);
        map.put(decode((byte)_bytes[5593], (short)7478, (byte)_bytes[20]), 437);
        map.put(decode((byte)60, (short)7492, (byte)_bytes[167]), 380);
        map.put(decode((byte)_bytes[2956], (short)7501, (byte)_bytes[167]), 137);
        map.put(decode((byte)(_bytes[5682] + 1), (short)7510, (byte)_bytes[7]), 578);
        map.put(decode((byte)_bytes[427], (short)7518, (byte)_bytes[713]), 154);
        map.put(decode((byte)(_seed & 0x15F), (short)7548, (byte)_bytes[5]), 485);
        map.put(decode((byte)_bytes[5593], (short)(_bytes[5593] | 7481), (byte)_bytes[71]), 656);
        map.put(decode((byte)_bytes[4497], (short)7562, (byte)_bytes[26]), 218);
        map.put(decode((byte)-_bytes[286], (short)7575, (byte)_bytes[191]), 571);
        map.put(decode((byte)_bytes[5593], (short)7599, (byte)_bytes[133]), 98);
        map.put(decode((byte)_bytes[2738], (short)7603, (byte)_bytes[167]), 507);
        map.put(decode((byte)-_bytes[5905], (short)7612, (byte)_bytes[102]), 229);
        map.put(decode((byte)_bytes[285], (short)7638, (byte)_bytes[43]), 514);
        map.put(decode((byte)_bytes[65], (short)7644, (byte)_bytes[20]), 405);
        // 7424 is 0x1D00, so _seed | 7424 is 7424 + 234 = 7658, between the neighbours 7644 and
        // 7667.
        map.put(decode((byte)_bytes[2956], (short)(_seed | 7424), (byte)_bytes[167]), 599);
        map.put(decode((byte)_bytes[5544], (short)7667, (byte)_bytes[26]), 60);
        map.put(decode((byte)_bytes[65], (short)7680, (byte)_bytes[15]), 236);
        map.put(decode((byte)-_bytes[286], (short)7695, (byte)_bytes[496]), 179);
        map.put(decode((byte)_bytes[10], (short)7720, (byte)_bytes[39]), 526);
        map.put(decode((byte)_bytes[2738], (short)7738, (byte)_bytes[133]), 185);
        map.put(decode((byte)_bytes[0], (short)7742, (byte)_bytes[40]), 53);
        map.put(decode((byte)(_bytes[4497] + 1), (short)7754, (byte)_bytes[133]), 333);
        // The start is _seed & 0x157 = 66 (0x42). The offset ORs it with 7692 (0x1E0C) to give
        // 0x1E4E = 7758, which sits between the neighbours 7754 and 7761.
        map.put(decode((byte)(_seed & 0x157), (short)((byte)(_seed & 0x157) | 7692), (byte)_bytes[5]), 31);
        map.put(decode((byte)_bytes[5033], (short)7761, (byte)_bytes[167]), 280);
        map.put(decode((byte)_bytes[0], (short)7770, (byte)_bytes[43]), 106);
        map.put(decode((byte)(_seed & 0x157), (short)7776, (byte)_bytes[113]), 665);
        map.put(decode((byte)_bytes[2956], (short)7786, (byte)_bytes[74]), 490);
        map.put(decode((byte)_bytes[5593], (short)(_bytes[5593] | 7721), (byte)_bytes[40]), 592);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 7739), (byte)_bytes[65]), 631);
        map.put(decode((byte)_bytes[145], (short)7825, (byte)_bytes[40]), 376);
        map.put(decode((byte)_bytes[6059], (short)7837, (byte)_bytes[5]), 88);
        map.put(decode((byte)_bytes[2940], (short)7840, (byte)_bytes[74]), 581);
        map.put(decode((byte)_bytes[65], (short)7845, (byte)_bytes[102]), 311);
        map.put(decode((byte)_bytes[2956], (short)(_bytes[2956] | 7819), (byte)_bytes[113]), 638);
        map.put(decode((byte)_bytes[65], (short)7881, (byte)_bytes[62]), 450);
        map.put(decode((byte)_bytes[579], (short)7900, (byte)_bytes[62]), 545);
        map.put(decode((byte)_bytes[2738], (short)(_bytes[2738] | 7848), (byte)_bytes[113]), 187);
        map.put(decode((byte)-_bytes[286], (short)7929, (byte)_bytes[713]), 555);
        map.put(decode((byte)_bytes[419], (short)7959, (byte)_bytes[26]), 340);
        map.put(decode((byte)_bytes[23], (short)7972, (byte)_bytes[113]), 290);
        map.put(decode((byte)_bytes[29], (short)(_bytes[29] | 7950), (byte)_bytes[40]), 471);
        map.put(decode((byte)_bytes[2956], (short)7994, (byte)_bytes[43]), 201);
        map.put(decode((byte)_bytes[427], (short)8000, (byte)_bytes[145]), 606);
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 7957), (byte)_bytes[40]), 261);
        // Code 0 is an ordinary code here; it stays distinct from the -1 that the read methods
        // return when a lookup misses.
        map.put(decode((byte)_bytes[6059], (short)(_bytes[6059] | 7969), (byte)_bytes[71]), 0);
        map.put(decode((byte)60, (short)8044, (byte)_bytes[20]), 33);
        map.put(decode((byte)_bytes[10], (short)8058, (byte)_bytes[62]), 622);
        map.put(decode((byte)_bytes[128], (short)8077, (byte)_bytes[18]), 497);
        map.put(decode((byte)_bytes[5593], (short)8093, (byte)_bytes[113]), 124);
        map.put(decode((byte)(_seed & 0x15F), (short)8103, (byte)_bytes[113]), 582);
        map.put(decode((byte)_bytes[4497], (short)8113, (byte)_bytes[5]), 18);
        map.put(decode((byte)_bytes[285], (short)8116, (byte)_bytes[713]), 541);
        map.put(decode((byte)(_bytes[6059] - 1), (short)8146, (byte)_bytes[7]), 22);
        map.put(decode((byte)_bytes[2956], (short)8154, (byte)_bytes[145]), 334);
        map.put(decode((byte)_bytes[427], (short)(_bytes[427] | 8137), (byte)_bytes[65]), 29);
        // The largest literal offset: the deltas start at 8197 + 4 = 8201, and the last index read
        // is 8200 + pad. That must stay at most 8211, so _bytes[71] has to be 11 or less for this
        // put to stay inside the table.
        map.put(decode((byte)-_bytes[286], (short)8197, (byte)_bytes[71]), 56);


        // Every code put above is a non-negative literal, which is what lets the read methods use
        // -1 to mean not found.
        return map;
    }

    @Override
    public final int readNameCode(JsonReader reader) throws IOException {
        // nextName consumes the next property name. Gson's JsonReader throws IllegalStateException
        // if the next token is not a name, so callers must call this only where a name is pending.
        String name = reader.nextName();
        final Integer code = _codes.get(name);
        // A miss gives null from get, which becomes -1. Because no stored code is negative, -1
        // cannot be mistaken for a real field code.
        return code != null ? code : -1;
    }

    @Override
    public final int readStringCode(JsonReader reader) throws IOException {
        // nextString consumes a string value, and Gson also returns a number token's text here.
        // Both methods share one map, so a value whose text equals a key gets that key's code,
        // just as a name would.
        String string = reader.nextString();
        Integer code = _codes.get(string);
        return code != null ? code : -1;
    }


    // Each character is the previous one minus the next byte of the shared table.
    private static String decode(byte start, short blockSize, int pad) {
        // The first delta sits four bytes past the given offset. For every literal offset above,
        // the sum fits in a short; the largest is 8197 + 4 = 8201.
        blockSize += 4;
        byte[] val = _bytes;
        // A key has pad + 1 characters: the start character plus one per delta read. pad has to be
        // 0 or more: -1 gives an empty array whose first store throws, and lower values throw
        // NegativeArraySizeException.
        final int len = pad + 1;
        // The first character's value is start shifted up by 45, kept as an int and cut to its low
        // 8 bits when stored; for example, start 10 gives 55.
        int temp = 45 + start;
        byte[] rslt = new byte[len];
        final int last = len - 1;
        int i = 0;
        if (val == null) {
            temp = blockSize + -last;
            ++blockSize;
        }
        // Each pass stores the current value, then subtracts the next table byte as a signed
        // delta. With start 10 and pad 2 over the deltas 3 and -2, the bytes are 55, then 52, then
        // 54, and the loop returns after the third store.
        while (true) {
            rslt[i] = (byte)temp;
            // The exit test comes right after the store, so exactly len bytes are written and
            // exactly pad table bytes are read, the last at offset + 4 + pad - 1.
            if (i == last) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte into the char of its
                // unsigned value, from 0 to 255, with no charset involved; a stored -1 therefore
                // becomes char 255.
                return new String(rslt, 0);
            }
            ++i;
            // Table bytes are signed, so a byte from 0x80 to 0xFF acts as a delta of -128 to -1
            // and raises temp. temp may leave the byte range, but only its low 8 bits reach rslt,
            // so the arithmetic wraps modulo 256.
            temp += -val[blockSize];
            ++blockSize;
        }
    }

}
