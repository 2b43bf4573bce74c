/*
 * Keeps a fixed table of text strings, rebuilt at run time from a packed static byte array, and
 * hands them out by index to a Gson JsonWriter as either an object member name or a string value.
 * buildStrings fills a 667-slot array by calling decode once per slot. Each call gets a length
 * code, a start code and an offset, taken from fixed positions of the shared byte array, from
 * literals, or from the static int key. decode reads a run of delta bytes at that offset and sums
 * them into characters. The two writer methods only index the static strings array, so the byte
 * array and key must hold their values before any decoding happens.
 */
package zalsavel;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Holds only static state, so every instance writes from the same shared table, and one instance
 * behaves exactly like another.
 */
public final class JsonStringTable implements JsonStringWriter {
    /**
     * Serves two roles at once: buildStrings reads fixed positions of it as the three arguments of
     * each decode call, and decode reads runs of delta bytes starting five places past each
     * offset. One position can fill both roles; bytes[93], for example, is an argument source in
     * several calls and is also the first delta read for entry 97, whose offset is 88. The highest
     * fixed position read here is 8171, so the array must be longer than that, and longer still
     * for the delta runs near the largest offsets.
     */
    private static final byte[] bytes;
    /**
     * The lookup table behind writeIntValue and writeInt; any index either method receives must
     * lie inside this array, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] strings;
    /**
     * Not final, and read at several points in buildStrings, so the decoded entries depend on the
     * value key holds at the moment buildStrings runs. It enters some calls as a length or start
     * code through a (byte) cast, which keeps only its low 8 bits, and others as an offset through
     * an OR with a constant followed by a (short) cast, which keeps only its low 16 bits.
     */
    private static int key;

    // Decodes every entry of the string table.
    private static String[] buildStrings() {
        // Slots run from 0 to 666. A slot that no statement below assigns stays null. Because each
        // statement writes its own index, the order of the statements only matters for which table
        // positions are read first, not for the result.
        String[] stringArray = new String[667];
        // Every argument here comes from the table. The (byte) cast on an element of a byte[]
        // changes nothing. The second argument is negated, so the start code is 121 plus the
        // stored value; negating -128 gives 128, which the cast wraps back to -128. The offset is
        // the stored byte itself, from 0 to 127 when that byte is non-negative.
        stringArray[273] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], (short)bytes[51]);
        stringArray[14] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], (short)bytes[31]);
        stringArray[482] = JsonStringTable.decode((byte)bytes[432], (byte)-bytes[5033], (short)bytes[420]);
        stringArray[12] = JsonStringTable.decode((byte)bytes[1657], (byte)-bytes[5033], (short)bytes[303]);
        // All three arguments are negated table bytes. The offset, minus bytes[1808] widened
        // through short, is non-negative only when the stored byte is zero or negative. A negative
        // offset would push decode's reads below index 0.
        stringArray[175] = JsonStringTable.decode((byte)-bytes[29], (byte)-bytes[5033], (short)-bytes[1808]);
        // A literal offset fixes where the delta run starts: decode adds 4 and pre-increments
        // before each read, so with 60 the first delta read is bytes[65], the next bytes[66], and
        // so on for one fewer than the entry's length.
        stringArray[665] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[119], 60);
        stringArray[529] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[422], (short)-bytes[5593]);
        // The literal offset 88 makes bytes[93] the first delta read for this entry, the same
        // position other calls read as an argument. Changing that byte therefore changes this
        // entry as well as every entry that takes it as a code.
        stringArray[97] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[110], 88);
        // The second code is kept in a local because it is used twice: once as the start code and
        // once, ORed with 0x49, as the offset. A single table byte therefore sets both where the
        // run begins and the first character.
        byte by = (byte)bytes[422];
        byte by2 = (byte)bytes[75];
        // OR can only add bits. For a non-negative byte the offset lies between 0x49 = 73 and 0x49
        // | 0x7F = 127. A negative byte sign-extends, which sets every high bit and gives a
        // negative offset.
        stringArray[374] = JsonStringTable.decode(by, by2, (short)(by2 | 0x49));
        // A negated first argument makes the length 44 plus the stored value. A stored 3, for
        // example, gives -3 and a length of 47. This is how entries longer than 44 are encoded, up
        // to 172 when the stored byte is -128.
        stringArray[59] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[422], 112);
        stringArray[349] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[4], 119);
        byte by3 = (byte)bytes[409];
        byte by4 = (byte)-bytes[5033];
        // Here the ORed byte was itself negated, so the offset is non-negative only when
        // bytes[5033] is zero or negative. It then lies between 0x48 = 72 and 0x48 | 0x7F = 127.
        stringArray[275] = JsonStringTable.decode(by3, by4, (short)(by4 | 0x48));
        stringArray[579] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[422], 132);
        stringArray[42] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[16], 137);
        stringArray[346] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[28], 149);
        stringArray[628] = JsonStringTable.decode((byte)bytes[125], (byte)bytes[81], 161);
        byte by5 = (byte)bytes[125];
        byte by6 = (byte)bytes[28];
        // 0xB1 = 177, and 0xB1 | 0x7F = 255, so for a non-negative bytes[28] the offset falls in
        // 177..255. The constant sets the high bits and the table byte can only raise the low
        // seven.
        stringArray[166] = JsonStringTable.decode(by5, by6, (short)(by6 | 0xB1));
        byte by7 = (byte)-bytes[29];
        byte by8 = (byte)bytes[16];
        // 0xC0 = 192 already has its low six bits clear, so for a non-negative bytes[16] the
        // offset is 192 plus that byte's low six bits ORed in, giving 192..255.
        stringArray[201] = JsonStringTable.decode(by7, by8, (short)(by8 | 0xC0));
        stringArray[73] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[125], 216);
        // key is an int, so the OR keeps all of key's bits plus 0xC1 = 193, and the (short) cast
        // then keeps the low 16 bits. A key of 0 gives 193. A key with bit 15 set gives a negative
        // short, which becomes a negative offset.
        stringArray[661] = JsonStringTable.decode((byte)bytes[112], (byte)bytes[81], (short)(JsonStringTable.key | 0xC1));
        stringArray[279] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[19], 268);
        stringArray[419] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[11], 284);
        byte by9 = (byte)bytes[487];
        byte by10 = (byte)bytes[28];
        // 0x128 = 296, and 0x128 | 0x7F = 0x17F = 383. For a non-negative bytes[28] the offset
        // stays in 296..383, because the table byte only touches the low seven bits, which are
        // 0x28 in the constant.
        stringArray[136] = JsonStringTable.decode(by9, by10, (short)(by10 | 0x128));
        // The literal 73 makes the start code a fixed 121 - 73, so this entry's first character
        // does not depend on the table. Only its length, taken from bytes[1569], and its deltas
        // do.
        stringArray[598] = JsonStringTable.decode((byte)bytes[1569], (byte)73, 316);
        byte by11 = (byte)bytes[31];
        byte by12 = (byte)bytes[422];
        // 0x124 = 292 ORed with a non-negative byte gives 292..383. Bits 2 and 5 are already set
        // in the constant, so different table bytes can produce the same offset.
        stringArray[382] = JsonStringTable.decode(by11, by12, (short)(by12 | 0x124));
        stringArray[634] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[1657], 341);
        // Three consecutive entries share offset 354, so all three read their deltas from
        // bytes[359] onward. Entries 610 and 643 also share the length code bytes[1569], so they
        // consume exactly the same deltas and differ only in their start code.
        stringArray[610] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[2], 354);
        // Same length and same deltas as the entry above, so every character of this entry differs
        // from the matching character of entry 610 by the same amount modulo 256, namely the
        // difference between the two start codes.
        stringArray[643] = JsonStringTable.decode((byte)bytes[1569], (byte)-bytes[1745], 354);
        // A different length code on the shared offset means this entry reads a longer or shorter
        // stretch of the same delta run starting at bytes[359]. Whichever of these entries is
        // shorter consumes a leading part of the run the other uses.
        stringArray[66] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 354);
        // 0x150 = 336 ORed with the full int key, then cut to 16 bits. The offset follows key, so
        // a change to key moves where this entry's delta run starts.
        stringArray[292] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[11], (short)(JsonStringTable.key | 0x150));
        stringArray[140] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[4], 391);
        stringArray[479] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[28], 403);
        byte by13 = (byte)-bytes[2088];
        byte by14 = (byte)bytes[422];
        stringArray[666] = JsonStringTable.decode(by13, by14, (short)(by14 | 0x183));
        stringArray[457] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[4], 418);
        stringArray[53] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[11], 433);
        byte by15 = (byte)bytes[487];
        // 8171 is the highest fixed index read as an argument anywhere in this method, so the byte
        // array must be at least 8172 long for buildStrings to get this far without an
        // ArrayIndexOutOfBoundsException.
        byte by16 = (byte)bytes[8171];
        stringArray[58] = JsonStringTable.decode(by15, by16, (short)(by16 | 0x184));
        stringArray[436] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[214], 458);
        stringArray[131] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[53], 465);
        byte by17 = (byte)bytes[1657];
        byte by18 = (byte)bytes[110];
        stringArray[590] = JsonStringTable.decode(by17, by18, (short)(by18 | 0x1C0));
        stringArray[438] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[110], 476);
        stringArray[636] = JsonStringTable.decode((byte)bytes[75], (byte)bytes[31], 484);
        stringArray[541] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[4], (short)(JsonStringTable.key | 0x1D1));
        stringArray[317] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[16], 522);
        stringArray[20] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[6], 529);
        byte by19 = (byte)-bytes[2088];
        byte by20 = (byte)bytes[4];
        stringArray[566] = JsonStringTable.decode(by19, by20, (short)(by20 | 0x210));
        stringArray[435] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[81], 547);
        stringArray[31] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[409], 552);
        stringArray[215] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[16], 561);
        stringArray[324] = JsonStringTable.decode((byte)bytes[293], (byte)-bytes[5033], 568);
        stringArray[550] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[214], 580);
        stringArray[269] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[11], 584);
        byte by21 = (byte)bytes[397];
        byte by22 = (byte)bytes[11];
        stringArray[592] = JsonStringTable.decode(by21, by22, (short)(by22 | 0x24A));
        stringArray[584] = JsonStringTable.decode((byte)bytes[112], (byte)bytes[125], 601);
        stringArray[653] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[63], (short)(JsonStringTable.key | 0x250));
        stringArray[558] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[1657], 651);
        byte by23 = (byte)bytes[1569];
        byte by24 = (byte)bytes[422];
        // Entries 574 and 314, set a few statements apart, both take bytes[422] as the start code
        // and both OR it with 0x285, so they share both the start code and the offset. Their
        // length codes differ (bytes[1569] and bytes[409]), so the shorter of the two decodes to a
        // leading part of the longer.
        stringArray[574] = JsonStringTable.decode(by23, by24, (short)(by24 | 0x285));
        // Entries 476 and 489 share the length code and offset 669, so they sum the same deltas.
        // Each character of one is the matching character of the other shifted by a fixed amount
        // modulo 256, set by bytes[110] versus bytes[214].
        stringArray[476] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[110], 669);
        stringArray[489] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[214], 669);
        byte by25 = (byte)bytes[409];
        byte by26 = (byte)bytes[422];
        stringArray[314] = JsonStringTable.decode(by25, by26, (short)(by26 | 0x285));
        // Four entries use offset 675, so each reads deltas from bytes[680]. The first three also
        // share the length code bytes[1569] and are constant shifts of each other. Entry 29 uses
        // bytes[110] for its length, so it may read a shorter or longer stretch.
        stringArray[624] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[125], 675);
        stringArray[565] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[75], 675);
        stringArray[228] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[63], 675);
        stringArray[29] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[1657], 675);
        // The next three entries each OR a different table byte with 0x2A5, 0x2A6 and 0x2A7. These
        // constants differ only in their low two bits, so the three offsets land within a narrow
        // band, 0x2A5 to 0x2FF for non-negative bytes.
        byte by27 = (byte)bytes[1569];
        byte by28 = (byte)bytes[31];
        stringArray[484] = JsonStringTable.decode(by27, by28, (short)(by28 | 0x2A5));
        byte by29 = (byte)bytes[1569];
        byte by30 = (byte)bytes[9];
        stringArray[99] = JsonStringTable.decode(by29, by30, (short)(by30 | 0x2A6));
        byte by31 = (byte)bytes[1569];
        byte by32 = (byte)bytes[93];
        stringArray[285] = JsonStringTable.decode(by31, by32, (short)(by32 | 0x2A7));
        // Offset 695 is shared by three entries. Two share the length code bytes[1569] and differ
        // only in their start codes. Entry 644 differs in both codes, so it is neither a shift nor
        // a prefix of the others in general.
        stringArray[412] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[13], 695);
        stringArray[614] = JsonStringTable.decode((byte)bytes[1569], (byte)bytes[146], 695);
        stringArray[644] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[157], 695);
        byte by33 = (byte)-bytes[2088];
        byte by34 = (byte)bytes[4];
        stringArray[646] = JsonStringTable.decode(by33, by34, (short)(by34 | 0x2B1));
        stringArray[153] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[4], 708);
        stringArray[530] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[1657], 713);
        stringArray[54] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[214], 733);
        stringArray[576] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[81], 741);
        stringArray[562] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[6], (short)(JsonStringTable.key | 0x2D4));
        stringArray[64] = JsonStringTable.decode((byte)bytes[112], (byte)bytes[81], 781);
        stringArray[645] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[409], (short)(JsonStringTable.key | 0x304));
        stringArray[100] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[11], 824);
        stringArray[362] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[214], 829);
        stringArray[583] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 834);
        stringArray[421] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[4], 838);
        byte by35 = (byte)-bytes[2088];
        byte by36 = (byte)bytes[53];
        stringArray[603] = JsonStringTable.decode(by35, by36, (short)(by36 | 0x344));
        stringArray[654] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[81], 854);
        stringArray[371] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[409], 866);
        stringArray[445] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[146], (short)(JsonStringTable.key | 0x341));
        // A negated table byte sets the length, so this entry is 44 plus bytes[1653] long. The
        // start code comes from bytes[3475], a position read only as an argument here and never as
        // a literal offset in this method.
        stringArray[652] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[3475], 882);
        stringArray[471] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[28], 885);
        byte by37 = (byte)bytes[409];
        byte by38 = (byte)bytes[4];
        stringArray[470] = JsonStringTable.decode(by37, by38, (short)(by38 | 0x371));
        stringArray[534] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[93], 899);
        stringArray[627] = JsonStringTable.decode((byte)bytes[428], (byte)-bytes[5033], 907);
        stringArray[458] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[409], 915);
        stringArray[41] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[16], 926);
        stringArray[239] = JsonStringTable.decode((byte)bytes[112], (byte)bytes[1657], 933);
        stringArray[68] = JsonStringTable.decode((byte)bytes[13], (byte)bytes[81], 966);
        byte by39 = (byte)bytes[397];
        byte by40 = (byte)bytes[119];
        stringArray[632] = JsonStringTable.decode(by39, by40, (short)(by40 | 0x3E0));
        stringArray[163] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[63], 1004);
        stringArray[315] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[409], 1017);
        stringArray[205] = JsonStringTable.decode((byte)bytes[119], (byte)bytes[81], 1028);
        byte by41 = (byte)bytes[428];
        byte by42 = (byte)bytes[4];
        stringArray[10] = JsonStringTable.decode(by41, by42, (short)(by42 | 0x421));
        stringArray[30] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[1657], 1077);
        stringArray[521] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[1657], 1096);
        stringArray[150] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[4], 1111);
        byte by43 = (byte)bytes[487];
        byte by44 = (byte)bytes[75];
        stringArray[65] = JsonStringTable.decode(by43, by44, (short)(by44 | 0x448));
        stringArray[608] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], (short)(JsonStringTable.key | 0x440));
        stringArray[267] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[93], (short)(JsonStringTable.key | 0x444));
        byte by45 = (byte)bytes[13];
        byte by46 = (byte)-bytes[5033];
        stringArray[615] = JsonStringTable.decode(by45, by46, (short)(by46 | 0x441));
        byte by47 = (byte)-bytes[29];
        byte by48 = (byte)bytes[63];
        stringArray[513] = JsonStringTable.decode(by47, by48, (short)(by48 | 0x480));
        stringArray[271] = JsonStringTable.decode((byte)bytes[14], (byte)bytes[81], 1182);
        stringArray[444] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[4], 1221);
        stringArray[156] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 1235);
        stringArray[213] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[409], 1239);
        stringArray[287] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[422], 1248);
        stringArray[46] = JsonStringTable.decode((byte)bytes[397], (byte)-bytes[5033], 1273);
        stringArray[330] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[214], 1283);
        stringArray[510] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[1657], 1285);
        stringArray[388] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[125], 1310);
        byte by49 = (byte)bytes[844];
        byte by50 = (byte)bytes[11];
        stringArray[329] = JsonStringTable.decode(by49, by50, (short)(by50 | 0x532));
        byte by51 = (byte)-bytes[2088];
        byte by52 = (byte)bytes[422];
        stringArray[366] = JsonStringTable.decode(by51, by52, (short)(by52 | 0x523));
        stringArray[288] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[81], 1346);
        stringArray[108] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[63], 1362);
        byte by53 = (byte)-bytes[2088];
        byte by54 = (byte)bytes[125];
        stringArray[500] = JsonStringTable.decode(by53, by54, (short)(by54 | 0x548));
        stringArray[511] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[75], 1380);
        stringArray[309] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[63], 1388);
        stringArray[265] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[81], 1396);
        stringArray[79] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[81], 1410);
        stringArray[506] = JsonStringTable.decode((byte)bytes[93], (byte)bytes[81], 1413);
        stringArray[596] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[4], 1440);
        stringArray[310] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[1657], 1461);
        stringArray[49] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[214], 1487);
        stringArray[462] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[1657], 1492);
        stringArray[387] = JsonStringTable.decode((byte)-bytes[29], (byte)-bytes[5033], 1517);
        stringArray[1] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[4], 1528);
        stringArray[555] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[6], 1543);
        stringArray[602] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[9], 1550);
        stringArray[60] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[4], 1556);
        stringArray[367] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[28], 1570);
        byte by55 = (byte)bytes[667];
        byte by56 = (byte)bytes[4];
        stringArray[531] = JsonStringTable.decode(by55, by56, (short)(by56 | 0x623));
        stringArray[327] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[1654], 1600);
        stringArray[262] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[4], 1606);
        stringArray[293] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[422], 1612);
        stringArray[264] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[19], 1618);
        stringArray[630] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[75], 1637);
        stringArray[626] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[4], 1648);
        byte by57 = (byte)bytes[44];
        byte by58 = (byte)bytes[28];
        stringArray[570] = JsonStringTable.decode(by57, by58, (short)(by58 | 0x670));
        stringArray[89] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[409], 1667);
        stringArray[193] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[4], 1683);
        stringArray[575] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[81], 1689);
        stringArray[21] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[16], 1714);
        stringArray[192] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[6], 1718);
        byte by59 = (byte)bytes[409];
        byte by60 = (byte)bytes[4];
        stringArray[400] = JsonStringTable.decode(by59, by60, (short)(by60 | 0x6B1));
        stringArray[361] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[53], 1731);
        stringArray[219] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[28], 1747);
        byte by61 = (byte)bytes[3475];
        byte by62 = (byte)bytes[28];
        stringArray[291] = JsonStringTable.decode(by61, by62, (short)(by62 | 0x6D9));
        stringArray[328] = JsonStringTable.decode((byte)bytes[44], (byte)-bytes[5033], 1761);
        byte by63 = (byte)bytes[432];
        byte by64 = (byte)bytes[1657];
        stringArray[524] = JsonStringTable.decode(by63, by64, (short)(by64 | 0x6C8));
        byte by65 = (byte)bytes[428];
        byte by66 = (byte)bytes[4];
        stringArray[229] = JsonStringTable.decode(by65, by66, (short)(by66 | 0x6F2));
        stringArray[342] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[63], 1798);
        stringArray[357] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[6], 1806);
        stringArray[490] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[81], 1827);
        byte by67 = (byte)bytes[293];
        byte by68 = (byte)bytes[125];
        stringArray[423] = JsonStringTable.decode(by67, by68, (short)(by68 | 0x720));
        stringArray[616] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[28], 1857);
        stringArray[492] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[110], 1866);
        stringArray[22] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 1876);
        stringArray[207] = JsonStringTable.decode((byte)bytes[44], (byte)-bytes[5033], 1900);
        stringArray[170] = JsonStringTable.decode((byte)bytes[487], (byte)-bytes[5033], 1913);
        stringArray[397] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[8171], 1927);
        stringArray[664] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[428], 1931);
        stringArray[424] = JsonStringTable.decode((byte)bytes[93], (byte)bytes[81], 1947);
        byte by69 = (byte)bytes[129];
        byte by70 = (byte)-bytes[5033];
        stringArray[248] = JsonStringTable.decode(by69, by70, (short)(by70 | 0x780));
        byte by71 = (byte)bytes[569];
        byte by72 = (byte)bytes[125];
        stringArray[274] = JsonStringTable.decode(by71, by72, (short)(by72 | 0x7AA));
        stringArray[32] = JsonStringTable.decode((byte)bytes[146], (byte)-bytes[4290], 2001);
        stringArray[74] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[19], (short)(JsonStringTable.key | 0x7C4));
        stringArray[372] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[81], 2038);
        stringArray[261] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[1657], 2064);
        stringArray[483] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[422], 2081);
        stringArray[487] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[422], 2087);
        stringArray[221] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[75], (short)(JsonStringTable.key | 0x811));
        stringArray[178] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[4], 2116);
        stringArray[336] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[303], 2125);
        byte by73 = (byte)bytes[1657];
        byte by74 = (byte)bytes[422];
        stringArray[640] = JsonStringTable.decode(by73, by74, (short)(by74 | 0x840));
        // The low 8 bits of key act as the length code, so this entry's length is 44 minus that
        // byte. A key whose low byte is 44 or more, as a signed byte, leaves no positive length,
        // and decode then fails when it allocates or writes the array.
        byte by75 = (byte)JsonStringTable.key;
        byte by76 = (byte)bytes[93];
        // 0x84D = 2125 ORed with bytes[93] gives 2125..2175 for a non-negative byte, since 0x84D |
        // 0x7F = 0x87F = 2175. The same bytes[93] also sets the start code.
        stringArray[118] = JsonStringTable.decode(by75, by76, (short)(by76 | 0x84D));
        stringArray[242] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[81], 2142);
        byte by77 = (byte)bytes[129];
        byte by78 = (byte)bytes[4];
        stringArray[333] = JsonStringTable.decode(by77, by78, (short)(by78 | 0x863));
        stringArray[311] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[11], 2168);
        stringArray[378] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 2179);
        stringArray[318] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 2203);
        byte by79 = (byte)-bytes[2088];
        byte by80 = (byte)bytes[4];
        stringArray[37] = JsonStringTable.decode(by79, by80, (short)(by80 | 0x893));
        byte by81 = (byte)bytes[13];
        byte by82 = (byte)bytes[1657];
        stringArray[473] = JsonStringTable.decode(by81, by82, (short)(by82 | 0x880));
        stringArray[203] = JsonStringTable.decode((byte)bytes[19], (byte)bytes[81], 2242);
        byte by83 = (byte)bytes[409];
        byte by84 = (byte)bytes[112];
        stringArray[391] = JsonStringTable.decode(by83, by84, (short)(by84 | 0x8E0));
        stringArray[224] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[81], 2288);
        stringArray[303] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[75], 2296);
        stringArray[266] = JsonStringTable.decode((byte)bytes[93], (byte)bytes[81], 2307);
        stringArray[88] = JsonStringTable.decode((byte)bytes[125], (byte)-bytes[4290], 2334);
        stringArray[607] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[63], 2356);
        stringArray[434] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[146], 2365);
        stringArray[134] = JsonStringTable.decode((byte)bytes[44], (byte)-bytes[2940], 2374);
        stringArray[302] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[28], 2387);
        byte by85 = (byte)bytes[129];
        byte by86 = (byte)bytes[667];
        stringArray[572] = JsonStringTable.decode(by85, by86, (short)(by86 | 0x940));
        stringArray[168] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[28], 2403);
        byte by87 = (byte)bytes[409];
        byte by88 = (byte)bytes[28];
        stringArray[295] = JsonStringTable.decode(by87, by88, (short)(by88 | 0x961));
        stringArray[214] = JsonStringTable.decode((byte)bytes[44], (byte)-bytes[2940], 2413);
        stringArray[9] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[303], (short)(JsonStringTable.key | 0x950));
        stringArray[415] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[81], 2441);
        stringArray[110] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[1654], 2460);
        byte by89 = (byte)bytes[129];
        byte by90 = (byte)bytes[28];
        stringArray[383] = JsonStringTable.decode(by89, by90, (short)(by90 | 0x9A1));
        stringArray[448] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 2480);
        stringArray[16] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[6], 2504);
        stringArray[425] = JsonStringTable.decode((byte)-bytes[29], (byte)-bytes[5033], 2511);
        stringArray[429] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[4], 2522);
        byte by91 = (byte)bytes[129];
        byte by92 = (byte)bytes[214];
        stringArray[106] = JsonStringTable.decode(by91, by92, (short)(by92 | 0x9C9));
        stringArray[284] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[28], 2536);
        stringArray[404] = JsonStringTable.decode((byte)bytes[125], (byte)bytes[4], (short)(JsonStringTable.key | 0x9C1));
        stringArray[365] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[4], 2561);
        stringArray[553] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[1657], 2570);
        byte by93 = (byte)bytes[293];
        byte by94 = (byte)bytes[4];
        stringArray[389] = JsonStringTable.decode(by93, by94, (short)(by94 | 0xA12));
        stringArray[26] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[1347], (short)(JsonStringTable.key | 0xA00));
        stringArray[233] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[125], (short)(JsonStringTable.key | 0xA10));
        stringArray[414] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[63], 2632);
        byte by95 = (byte)bytes[1657];
        byte by96 = (byte)bytes[53];
        stringArray[620] = JsonStringTable.decode(by95, by96, (short)(by96 | 0xA40));
        stringArray[94] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[4], 2640);
        byte by97 = (byte)bytes[487];
        byte by98 = (byte)bytes[4];
        stringArray[410] = JsonStringTable.decode(by97, by98, (short)(by98 | 0xA52));
        stringArray[11] = JsonStringTable.decode((byte)bytes[125], (byte)bytes[3789], 2668);
        stringArray[417] = JsonStringTable.decode((byte)bytes[19], (byte)bytes[428], 2690);
        stringArray[114] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[53], (short)(JsonStringTable.key | 0xA80));
        stringArray[146] = JsonStringTable.decode((byte)bytes[13], (byte)bytes[81], 2740);
        stringArray[151] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[422], 2768);
        stringArray[375] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[214], 2778);
        stringArray[56] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[4], 2787);
        stringArray[6] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[11], 2790);
        stringArray[283] = JsonStringTable.decode((byte)bytes[569], (byte)-bytes[5033], (short)(JsonStringTable.key | 0xAC1));
        stringArray[230] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[28], 2813);
        byte by99 = (byte)bytes[3475];
        byte by100 = (byte)bytes[14];
        stringArray[545] = JsonStringTable.decode(by99, by100, (short)(by100 | 0xB01));
        stringArray[237] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[9], 2823);
        stringArray[300] = JsonStringTable.decode((byte)bytes[667], (byte)-bytes[5033], 2826);
        stringArray[542] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[4], 2843);
        byte by101 = (byte)-bytes[2088];
        byte by102 = (byte)bytes[422];
        stringArray[395] = JsonStringTable.decode(by101, by102, (short)(by102 | 0xB06));
        stringArray[431] = JsonStringTable.decode((byte)bytes[214], (byte)-bytes[5033], 2853);
        stringArray[585] = JsonStringTable.decode((byte)bytes[75], (byte)bytes[81], (short)(JsonStringTable.key | 0xB10));
        stringArray[227] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[125], 2897);
        stringArray[600] = JsonStringTable.decode((byte)bytes[4], (byte)bytes[81], 2901);
        stringArray[116] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[125], 2932);
        stringArray[637] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[63], 2936);
        stringArray[536] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[125], 2948);
        stringArray[504] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[31], 2952);
        stringArray[75] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[1657], 2965);
        stringArray[245] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[93], 2977);
        stringArray[331] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[1657], 2992);
        stringArray[96] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[93], 3018);
        stringArray[515] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[422], 3029);
        stringArray[519] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[4], 3032);
        byte by103 = (byte)bytes[432];
        byte by104 = (byte)bytes[6];
        stringArray[459] = JsonStringTable.decode(by103, by104, (short)(by104 | 0xBD2));
        stringArray[364] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[11], (short)(JsonStringTable.key | 0xBC1));
        stringArray[453] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[28], 3065);
        stringArray[240] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[53], 3073);
        stringArray[495] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[4], 3082);
        byte by105 = (byte)bytes[397];
        byte by106 = (byte)bytes[11];
        stringArray[655] = JsonStringTable.decode(by105, by106, (short)(by106 | 0xC08));
        stringArray[353] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[4], 3095);
        // Here key's low byte is the start code, so the first character is 121 minus that signed
        // byte, reduced modulo 256 when decode writes it. The length and deltas still come from
        // the table.
        stringArray[77] = JsonStringTable.decode((byte)-bytes[2088], (byte)JsonStringTable.key, 3098);
        stringArray[650] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[81], 3105);
        stringArray[352] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[1654], 3113);
        stringArray[554] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[63], (short)(JsonStringTable.key | 0xC10));
        stringArray[549] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[75], 3145);
        stringArray[188] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[81], 3154);
        stringArray[507] = JsonStringTable.decode((byte)bytes[110], (byte)-bytes[5033], (short)(JsonStringTable.key | 0xC41));
        byte by107 = (byte)bytes[13];
        byte by108 = (byte)bytes[28];
        stringArray[635] = JsonStringTable.decode(by107, by108, (short)(by108 | 0xC79));
        byte by109 = (byte)bytes[569];
        byte by110 = (byte)bytes[93];
        stringArray[76] = JsonStringTable.decode(by109, by110, (short)(by110 | 0xC8B));
        stringArray[304] = JsonStringTable.decode((byte)bytes[4], (byte)bytes[81], 3245);
        byte by111 = (byte)bytes[844];
        byte by112 = (byte)bytes[4];
        stringArray[337] = JsonStringTable.decode(by111, by112, (short)(by112 | 0xCC0));
        stringArray[360] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[28], 3280);
        byte by113 = (byte)bytes[428];
        byte by114 = (byte)bytes[14];
        stringArray[439] = JsonStringTable.decode(by113, by114, (short)(by114 | 0xCD3));
        byte by115 = (byte)-bytes[2088];
        byte by116 = (byte)bytes[28];
        stringArray[464] = JsonStringTable.decode(by115, by116, (short)(by116 | 0xCD9));
        // key's low byte supplies the length code while bytes[0] supplies the start code. bytes[0]
        // is read as an argument but lies below every delta run, which starts at least at offset +
        // 5.
        stringArray[223] = JsonStringTable.decode((byte)JsonStringTable.key, (byte)bytes[0], 3302);
        stringArray[594] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[422], 3303);
        stringArray[466] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[125], 3308);
        stringArray[591] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[6], (short)(JsonStringTable.key | 0xCD0));
        stringArray[102] = JsonStringTable.decode((byte)bytes[125], (byte)-bytes[5033], 3330);
        stringArray[396] = JsonStringTable.decode((byte)bytes[214], (byte)-bytes[1808], 3352);
        stringArray[385] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[422], 3373);
        stringArray[539] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[4], 3378);
        byte by117 = (byte)bytes[44];
        byte by118 = (byte)bytes[112];
        stringArray[546] = JsonStringTable.decode(by117, by118, (short)(by118 | 0xD35));
        byte by119 = (byte)-bytes[1653];
        byte by120 = (byte)bytes[14];
        stringArray[581] = JsonStringTable.decode(by119, by120, (short)(by120 | 0xD48));
        byte by121 = (byte)-bytes[29];
        byte by122 = (byte)bytes[4];
        stringArray[177] = JsonStringTable.decode(by121, by122, (short)(by122 | 0xD43));
        stringArray[7] = JsonStringTable.decode((byte)bytes[420], (byte)-bytes[5033], 3418);
        stringArray[321] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 3433);
        stringArray[17] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[81], 3437);
        stringArray[103] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[4], 3444);
        stringArray[369] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[214], 3456);
        stringArray[552] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[9], 3472);
        stringArray[222] = JsonStringTable.decode((byte)bytes[67], (byte)bytes[81], 3477);
        stringArray[454] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], 3520);
        stringArray[149] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[6], 3530);
        stringArray[180] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[75], 3537);
        stringArray[662] = JsonStringTable.decode((byte)bytes[420], (byte)-bytes[1808], 3542);
        stringArray[617] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[214], 3557);
        stringArray[23] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], 3560);
        stringArray[416] = JsonStringTable.decode((byte)bytes[93], (byte)bytes[1657], 3570);
        byte by123 = (byte)-bytes[29];
        byte by124 = (byte)bytes[4];
        stringArray[306] = JsonStringTable.decode(by123, by124, (short)(by124 | 0xE01));
        stringArray[368] = JsonStringTable.decode((byte)bytes[397], (byte)-bytes[5033], 3608);
        stringArray[184] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[28], 3618);
        stringArray[90] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[14], 3633);
        stringArray[582] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[112], 3637);
        byte by125 = (byte)bytes[110];
        byte by126 = (byte)bytes[28];
        stringArray[82] = JsonStringTable.decode(by125, by126, (short)(by126 | 0xE31));
        stringArray[83] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[4], 3659);
        stringArray[557] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[4], 3668);
        byte by127 = (byte)bytes[844];
        byte by128 = (byte)bytes[11];
        stringArray[350] = JsonStringTable.decode(by127, by128, (short)(by128 | 0xE5A));
        stringArray[305] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[1657], 3683);
        byte by129 = (byte)bytes[420];
        byte by130 = (byte)bytes[3789];
        stringArray[187] = JsonStringTable.decode(by129, by130, (short)(by130 | 0xE40));
        stringArray[272] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[75], 3715);
        stringArray[197] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[6], 3719);
        stringArray[334] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[16], 3729);
        stringArray[338] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[112], 3741);
        stringArray[44] = JsonStringTable.decode((byte)JsonStringTable.key, (byte)bytes[112], 3748);
        stringArray[15] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 3749);
        stringArray[621] = JsonStringTable.decode((byte)bytes[63], (byte)-bytes[5033], 3753);
        stringArray[449] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[214], 3777);
        stringArray[341] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[4], 3783);
        byte by131 = (byte)bytes[844];
        byte by132 = (byte)bytes[93];
        stringArray[45] = JsonStringTable.decode(by131, by132, (short)(by132 | 0xEC5));
        stringArray[308] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[81], 3801);
        stringArray[301] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[112], 3831);
        stringArray[568] = JsonStringTable.decode((byte)bytes[487], (byte)-bytes[5033], 3850);
        stringArray[597] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[6], 3864);
        stringArray[532] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[28], (short)(JsonStringTable.key | 0xF00));
        stringArray[551] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[81], 3906);
        stringArray[67] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[110], 3912);
        stringArray[514] = JsonStringTable.decode((byte)bytes[409], (byte)-bytes[2088], 3923);
        stringArray[135] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 3929);
        stringArray[358] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[4], 3953);
        stringArray[195] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[53], 3961);
        // One table byte is passed as both codes, so the length is 44 - b and the start code 121 -
        // b. The first character's code is therefore always the length plus 77, modulo 256,
        // whatever bytes[75] holds.
        byte by133 = (byte)bytes[75];
        stringArray[587] = JsonStringTable.decode(by133, (byte)by133, 3971);
        stringArray[611] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[4], 3994);
        stringArray[408] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[19], 4002);
        byte by134 = (byte)-bytes[29];
        byte by135 = (byte)bytes[4];
        stringArray[426] = JsonStringTable.decode(by134, by135, (short)(by135 | 0xFA0));
        byte by136 = (byte)bytes[487];
        byte by137 = (byte)bytes[1657];
        stringArray[478] = JsonStringTable.decode(by136, by137, (short)(by137 | 0xF91));
        stringArray[443] = JsonStringTable.decode((byte)bytes[487], (byte)-bytes[5033], 4037);
        stringArray[537] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[214], 4051);
        byte by138 = (byte)bytes[3475];
        byte by139 = (byte)bytes[214];
        stringArray[278] = JsonStringTable.decode(by138, by139, (short)(by139 | 0xFC1));
        stringArray[121] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[214], 4057);
        byte by140 = (byte)bytes[125];
        // Same-byte pattern again: bytes[125] sets both the length and the start, tying the first
        // character's code to the length plus 77 modulo 256. Only the deltas from bytes[4070] on
        // vary independently.
        stringArray[440] = JsonStringTable.decode(by140, (byte)by140, 4065);
        byte by141 = (byte)bytes[16];
        byte by142 = (byte)bytes[14];
        stringArray[296] = JsonStringTable.decode(by141, by142, (short)(by142 | 0xFF3));
        stringArray[238] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[4], 4117);
        stringArray[86] = JsonStringTable.decode((byte)bytes[13], (byte)bytes[81], 4128);
        stringArray[105] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[81], 4156);
        stringArray[520] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[81], 4186);
        byte by143 = (byte)bytes[1657];
        byte by144 = (byte)bytes[75];
        stringArray[589] = JsonStringTable.decode(by143, by144, (short)(by144 | 0x104B));
        // Entries 255 and 606 get identical length and start codes, key's low byte and minus
        // bytes[4497], and differ only by their offsets, 4196 and 4248. Their delta runs begin at
        // bytes[4201] and bytes[4253], so they overlap only if the shared length exceeds 52.
        stringArray[255] = JsonStringTable.decode((byte)JsonStringTable.key, (byte)-bytes[4497], 4196);
        stringArray[61] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[110], 4197);
        byte by145 = (byte)bytes[1657];
        byte by146 = (byte)bytes[9];
        stringArray[392] = JsonStringTable.decode(by145, by146, (short)(by146 | 0x1062));
        stringArray[173] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[75], 4216);
        byte by147 = (byte)bytes[3475];
        byte by148 = (byte)bytes[422];
        stringArray[217] = JsonStringTable.decode(by147, by148, (short)(by148 | 0x1066));
        stringArray[651] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[214], 4224);
        stringArray[157] = JsonStringTable.decode((byte)bytes[125], (byte)bytes[63], 4226);
        stringArray[606] = JsonStringTable.decode((byte)JsonStringTable.key, (byte)-bytes[4497], 4248);
        stringArray[137] = JsonStringTable.decode((byte)bytes[75], (byte)bytes[1657], 4249);
        stringArray[411] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[4], 4272);
        stringArray[282] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[81], 4278);
        stringArray[85] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[28], 4285);
        stringArray[622] = JsonStringTable.decode((byte)bytes[110], (byte)-bytes[5033], 4296);
        byte by149 = (byte)-bytes[2088];
        byte by150 = (byte)bytes[4];
        stringArray[467] = JsonStringTable.decode(by149, by150, (short)(by150 | 0x10D0));
        stringArray[147] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[214], 4323);
        stringArray[176] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[11], (short)(JsonStringTable.key | 0x10C1));
        stringArray[87] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[4], 4336);
        stringArray[442] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[422], 4343);
        byte by151 = (byte)bytes[293];
        byte by152 = (byte)bytes[11];
        stringArray[109] = JsonStringTable.decode(by151, by152, (short)(by152 | 0x10F8));
        stringArray[354] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[110], 4361);
        stringArray[465] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[1657], 4365);
        byte by153 = (byte)bytes[31];
        byte by154 = (byte)bytes[81];
        stringArray[509] = JsonStringTable.decode(by153, by154, (short)(by154 | 0x1120));
        stringArray[216] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[28], 4416);
        stringArray[427] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[409], 4431);
        stringArray[481] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[11], 4440);
        stringArray[433] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[93], 4452);
        stringArray[277] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[75], 4456);
        stringArray[593] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[19], 4466);
        byte by155 = (byte)bytes[129];
        byte by156 = (byte)bytes[4];
        stringArray[234] = JsonStringTable.decode(by155, by156, (short)(by156 | 0x1170));
        stringArray[468] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[6], 4485);
        stringArray[112] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[4], 4499);
        stringArray[601] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[53], 4501);
        stringArray[599] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[53], 4508);
        stringArray[502] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 4525);
        stringArray[523] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[125], 4549);
        stringArray[418] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[422], 4555);
        stringArray[631] = JsonStringTable.decode((byte)bytes[1657], (byte)-bytes[2940], 4576);
        stringArray[200] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[81], 4581);
        byte by157 = (byte)bytes[428];
        byte by158 = (byte)bytes[93];
        stringArray[155] = JsonStringTable.decode(by157, by158, (short)(by158 | 0x11E3));
        byte by159 = (byte)bytes[1657];
        byte by160 = (byte)bytes[19];
        stringArray[355] = JsonStringTable.decode(by159, by160, (short)(by160 | 0x11F8));
        stringArray[386] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[93], 4608);
        stringArray[496] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[214], 4617);
        stringArray[145] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[81], 4624);
        stringArray[144] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[11], (short)(JsonStringTable.key | 0x1204));
        stringArray[148] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[409], 4665);
        stringArray[246] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[63], 4679);
        stringArray[125] = JsonStringTable.decode((byte)bytes[157], (byte)bytes[81], 4689);
        byte by161 = (byte)bytes[844];
        byte by162 = (byte)-bytes[4290];
        stringArray[81] = JsonStringTable.decode(by161, by162, (short)(by162 | 0x1244));
        stringArray[226] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[81], 4728);
        stringArray[657] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[81], 4740);
        stringArray[348] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[4], 4746);
        stringArray[428] = JsonStringTable.decode((byte)bytes[110], (byte)-bytes[5033], 4748);
        stringArray[633] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[14], 4768);
        stringArray[493] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[409], (short)(JsonStringTable.key | 0x1294));
        stringArray[595] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[11], 4810);
        stringArray[407] = JsonStringTable.decode((byte)bytes[112], (byte)bytes[81], 4828);
        stringArray[325] = JsonStringTable.decode((byte)bytes[6], (byte)bytes[81], 4861);
        stringArray[403] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], 4895);
        stringArray[259] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[422], 4914);
        byte by163 = (byte)bytes[125];
        byte by164 = (byte)bytes[1657];
        stringArray[460] = JsonStringTable.decode(by163, by164, (short)(by164 | 0x1310));
        stringArray[191] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[125], 4940);
        stringArray[70] = JsonStringTable.decode((byte)bytes[432], (byte)-bytes[5033], 4951);
        stringArray[24] = JsonStringTable.decode((byte)bytes[44], (byte)-bytes[5033], 4967);
        byte by165 = (byte)bytes[422];
        // bytes[422] is used for both codes here, so the first character is tied to the length in
        // the same way as the other same-byte entries. bytes[422] is also a code source in many
        // other statements, so changing it alters all of those entries together.
        stringArray[47] = JsonStringTable.decode(by165, (byte)by165, 4980);
        byte by166 = (byte)JsonStringTable.key;
        byte by167 = (byte)bytes[11];
        stringArray[430] = JsonStringTable.decode(by166, by167, (short)(by167 | 0x1382));
        stringArray[117] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[28], 5000);
        stringArray[377] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[8171], 5007);
        stringArray[235] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[4], 5026);
        stringArray[359] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[4], (short)(JsonStringTable.key | 0x1381));
        stringArray[171] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[112], 5048);
        stringArray[401] = JsonStringTable.decode((byte)bytes[13], (byte)bytes[1657], 5061);
        stringArray[516] = JsonStringTable.decode((byte)bytes[420], (byte)-bytes[5033], 5089);
        stringArray[320] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[14], 5104);
        byte by168 = (byte)bytes[428];
        byte by169 = (byte)bytes[214];
        stringArray[130] = JsonStringTable.decode(by168, by169, (short)(by169 | 0x13E8));
        stringArray[179] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[93], 5126);
        stringArray[25] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[4], 5145);
        stringArray[152] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[4], 5157);
        stringArray[247] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[146], 5160);
        byte by170 = (byte)bytes[420];
        byte by171 = (byte)bytes[1657];
        stringArray[202] = JsonStringTable.decode(by170, by171, (short)(by171 | 0x1408));
        stringArray[452] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[28], 5181);
        stringArray[345] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[1657], 5198);
        stringArray[2] = JsonStringTable.decode((byte)bytes[214], (byte)-bytes[5033], 5218);
        byte by172 = (byte)bytes[397];
        byte by173 = (byte)bytes[28];
        stringArray[232] = JsonStringTable.decode(by172, by173, (short)(by173 | 0x1471));
        byte by174 = (byte)bytes[81];
        // bytes[81] feeds both codes. It is also the start code for a large share of the entries
        // in this method, so it is one of the positions whose change reaches the most strings.
        stringArray[154] = JsonStringTable.decode(by174, (byte)by174, 5249);
        stringArray[182] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[16], 5285);
        stringArray[450] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[81], (short)(JsonStringTable.key | 0x1490));
        stringArray[190] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[28], 5322);
        stringArray[475] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[6], 5329);
        stringArray[512] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[11], 5334);
        stringArray[120] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[125], 5342);
        stringArray[48] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[4], 5351);
        stringArray[503] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[422], (short)(JsonStringTable.key | 0x14C4));
        byte by175 = (byte)-bytes[2088];
        byte by176 = (byte)bytes[28];
        stringArray[486] = JsonStringTable.decode(by175, by176, (short)(by176 | 0x14F9));
        stringArray[250] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[1347], 5382);
        stringArray[181] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[1569], 5385);
        stringArray[164] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[214], 5388);
        stringArray[522] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[1657], 5406);
        stringArray[432] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], 5421);
        stringArray[543] = JsonStringTable.decode((byte)bytes[28], (byte)bytes[81], 5440);
        stringArray[332] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[1657], 5477);
        stringArray[406] = JsonStringTable.decode((byte)bytes[146], (byte)bytes[81], (short)(JsonStringTable.key | 0x1554));
        stringArray[344] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[11], 5531);
        byte by177 = (byte)bytes[44];
        byte by178 = (byte)bytes[81];
        stringArray[340] = JsonStringTable.decode(by177, by178, (short)(by178 | 0x15A0));
        stringArray[405] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[4], 5556);
        stringArray[384] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[53], 5564);
        byte by179 = (byte)bytes[129];
        byte by180 = (byte)bytes[4];
        stringArray[447] = JsonStringTable.decode(by179, by180, (short)(by180 | 0x15B3));
        stringArray[485] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[6], 5576);
        // Entries 185, 186 and 252 share both codes, so they have the same length and the same
        // first character and differ only in their deltas. Runs at offsets 5579 and 5584 begin at
        // bytes[5584] and bytes[5589], so the first two overlap once the length reaches 7.
        stringArray[185] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[81], 5579);
        stringArray[186] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[81], 5584);
        stringArray[494] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[4], 5589);
        stringArray[252] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[81], 5596);
        stringArray[290] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[214], 5601);
        stringArray[231] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[125], (short)(JsonStringTable.key | 0x15C0));
        stringArray[580] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[19], 5620);
        byte by181 = (byte)bytes[129];
        byte by182 = (byte)bytes[6];
        stringArray[72] = JsonStringTable.decode(by181, by182, (short)(by182 | 0x15F2));
        stringArray[297] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[19], 5636);
        stringArray[78] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], 5640);
        stringArray[158] = JsonStringTable.decode((byte)bytes[44], (byte)-bytes[5033], 5659);
        stringArray[210] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], 5672);
        stringArray[241] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[1654], 5682);
        stringArray[244] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[125], (short)(JsonStringTable.key | 0x1610));
        stringArray[251] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[14], 5698);
        stringArray[469] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[63], 5707);
        stringArray[172] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[63], 5722);
        byte by183 = (byte)bytes[428];
        byte by184 = (byte)bytes[4];
        stringArray[254] = JsonStringTable.decode(by183, by184, (short)(by184 | 0x1660));
        stringArray[547] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 5748);
        stringArray[564] = JsonStringTable.decode((byte)bytes[569], (byte)bytes[1657], 5752);
        stringArray[263] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[28], 5770);
        stringArray[477] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[4], 5776);
        byte by185 = (byte)bytes[129];
        byte by186 = (byte)bytes[110];
        stringArray[437] = JsonStringTable.decode(by185, by186, (short)(by186 | 0x1680));
        stringArray[286] = JsonStringTable.decode((byte)bytes[75], (byte)bytes[81], 5792);
        stringArray[569] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[112], 5815);
        byte by187 = (byte)bytes[569];
        byte by188 = (byte)-bytes[4290];
        stringArray[649] = JsonStringTable.decode(by187, by188, (short)(by188 | 0x168B));
        // bytes[5905] is read as a start code here and again for entry 409. Slot 0 is assigned
        // this late, which is fine because every slot is independent.
        stringArray[0] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[5905], 5837);
        byte by189 = (byte)bytes[1657];
        byte by190 = (byte)bytes[4];
        stringArray[370] = JsonStringTable.decode(by189, by190, (short)(by190 | 0x16D2));
        stringArray[556] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[31], 5859);
        byte by191 = (byte)bytes[3475];
        // The second (byte) cast on a value that is already a byte changes nothing, so both codes
        // are bytes[3475] and the offset is that same byte ORed with 0x16C0 = 5824. For a
        // non-negative byte the offset lies in 5824..5887.
        byte by192 = (byte)by191;
        stringArray[138] = JsonStringTable.decode(by191, by192, (short)(by192 | 0x16C0));
        stringArray[323] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[1654], (short)(JsonStringTable.key | 0x16C1));
        stringArray[533] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[125], (short)(JsonStringTable.key | 0x16D0));
        stringArray[270] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[4], 5892);
        stringArray[281] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[81], 5904);
        stringArray[111] = JsonStringTable.decode((byte)bytes[4], (byte)bytes[1657], 5925);
        stringArray[119] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[81], 5956);
        stringArray[488] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[428], 5967);
        stringArray[499] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[11], 5984);
        stringArray[115] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[6], 5987);
        stringArray[322] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[6], (short)(JsonStringTable.key | 0x1744));
        stringArray[34] = JsonStringTable.decode((byte)bytes[93], (byte)bytes[1657], 6009);
        stringArray[4] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[422], 6036);
        byte by193 = (byte)bytes[487];
        byte by194 = (byte)bytes[14];
        stringArray[206] = JsonStringTable.decode(by193, by194, (short)(by194 | 0x1799));
        stringArray[535] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[63], (short)(JsonStringTable.key | 0x1781));
        byte by195 = (byte)bytes[422];
        byte by196 = (byte)bytes[1657];
        stringArray[380] = JsonStringTable.decode(by195, by196, (short)(by196 | 0x1789));
        stringArray[80] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[11], 6082);
        stringArray[339] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[28], 6085);
        byte by197 = (byte)-bytes[29];
        byte by198 = (byte)bytes[125];
        stringArray[280] = JsonStringTable.decode(by197, by198, (short)(by198 | 0x17CA));
        stringArray[249] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[81], (short)(JsonStringTable.key | 0x17C0));
        stringArray[204] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[75], 6152);
        byte by199 = (byte)bytes[844];
        byte by200 = (byte)bytes[6];
        stringArray[167] = JsonStringTable.decode(by199, by200, (short)(by200 | 0x1804));
        stringArray[253] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[81], 6161);
        stringArray[326] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[4], (short)(JsonStringTable.key | 0x1801));
        stringArray[588] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[422], 6195);
        byte by201 = (byte)-bytes[2088];
        // bytes[5898] supplies the start code and, through an OR with 0x180C = 6156, the offset.
        // For a non-negative byte that gives 6156..6271.
        byte by202 = (byte)bytes[5898];
        stringArray[199] = JsonStringTable.decode(by201, by202, (short)(by202 | 0x180C));
        stringArray[169] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[93], 6213);
        stringArray[347] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[1569], 6226);
        stringArray[218] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[6], 6229);
        stringArray[538] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], 6232);
        stringArray[420] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[14], 6242);
        stringArray[518] = JsonStringTable.decode((byte)bytes[9], (byte)-bytes[5033], (short)(JsonStringTable.key | 0x1841));
        stringArray[211] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[4], 6277);
        stringArray[225] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[4], 6288);
        stringArray[618] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[1654], 6293);
        byte by203 = (byte)bytes[1657];
        byte by204 = (byte)bytes[28];
        stringArray[422] = JsonStringTable.decode(by203, by204, (short)(by204 | 0x1891));
        byte by205 = (byte)bytes[428];
        byte by206 = (byte)bytes[93];
        stringArray[35] = JsonStringTable.decode(by205, by206, (short)(by206 | 0x188C));
        stringArray[209] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[146], 6308);
        stringArray[38] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[93], 6317);
        stringArray[563] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[112], 6328);
        stringArray[50] = JsonStringTable.decode((byte)-bytes[2088], (byte)-bytes[4290], 6337);
        stringArray[40] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[81], 6344);
        stringArray[95] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[6], 6369);
        stringArray[659] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[28], 6376);
        stringArray[13] = JsonStringTable.decode((byte)bytes[6], (byte)bytes[428], 6381);
        stringArray[165] = JsonStringTable.decode((byte)bytes[214], (byte)-bytes[1808], 6415);
        stringArray[578] = JsonStringTable.decode((byte)bytes[432], (byte)-bytes[5033], 6436);
        stringArray[441] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[422], 6452);
        byte by207 = (byte)bytes[428];
        byte by208 = (byte)bytes[4];
        stringArray[129] = JsonStringTable.decode(by207, by208, (short)(by208 | 0x1933));
        stringArray[43] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[5898], 6471);
        stringArray[528] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[1657], 6473);
        byte by209 = (byte)bytes[4];
        byte by210 = (byte)bytes[31];
        stringArray[212] = JsonStringTable.decode(by209, by210, (short)(by210 | 0x1944));
        stringArray[93] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[303], 6517);
        byte by211 = (byte)bytes[667];
        byte by212 = (byte)bytes[5905];
        stringArray[409] = JsonStringTable.decode(by211, by212, (short)(by212 | 0x1948));
        stringArray[491] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[63], 6544);
        stringArray[196] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], 6569);
        stringArray[298] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[1657], 6579);
        byte by213 = (byte)bytes[1657];
        byte by214 = (byte)bytes[28];
        stringArray[381] = JsonStringTable.decode(by213, by214, (short)(by214 | 0x19B9));
        stringArray[363] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[81], 6596);
        stringArray[19] = JsonStringTable.decode((byte)bytes[422], (byte)bytes[4], 6599);
        stringArray[160] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[6], 6618);
        stringArray[567] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[119], 6628);
        stringArray[517] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[214], 6630);
        stringArray[55] = JsonStringTable.decode((byte)bytes[125], (byte)bytes[81], 6641);
        stringArray[376] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[63], 6663);
        stringArray[586] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], 6673);
        stringArray[461] = JsonStringTable.decode((byte)bytes[420], (byte)-bytes[2940], 6692);
        stringArray[379] = JsonStringTable.decode((byte)bytes[125], (byte)-bytes[5033], 6707);
        stringArray[446] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[110], 6729);
        stringArray[609] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[63], 6738);
        stringArray[527] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[214], 6744);
        stringArray[8] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[53], 6753);
        stringArray[639] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[4], 6769);
        stringArray[399] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[63], 6773);
        stringArray[289] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[409], (short)(JsonStringTable.key | 0x1A50));
        stringArray[71] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[81], 6786);
        stringArray[18] = JsonStringTable.decode((byte)bytes[420], (byte)-bytes[5033], 6791);
        stringArray[656] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[409], 6806);
        stringArray[84] = JsonStringTable.decode((byte)bytes[4], (byte)bytes[1657], 6814);
        stringArray[36] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], 6845);
        stringArray[141] = JsonStringTable.decode((byte)bytes[110], (byte)-bytes[5033], 6864);
        stringArray[62] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[125], 6884);
        stringArray[629] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[63], (short)(JsonStringTable.key | 0x1AC0));
        stringArray[641] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[28], 6897);
        stringArray[472] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[11], 6908);
        stringArray[143] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[63], 6912);
        stringArray[463] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[4], 6917);
        stringArray[577] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[14], 6931);
        byte by215 = (byte)bytes[146];
        byte by216 = (byte)bytes[31];
        stringArray[3] = JsonStringTable.decode(by215, by216, (short)(by216 | 0x1B09));
        stringArray[394] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[119], 6968);
        stringArray[126] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[409], 6972);
        byte by217 = (byte)bytes[420];
        byte by218 = (byte)-bytes[5033];
        stringArray[107] = JsonStringTable.decode(by217, by218, (short)(by218 | 0x1B08));
        byte by219 = (byte)bytes[129];
        byte by220 = (byte)bytes[4];
        stringArray[128] = JsonStringTable.decode(by219, by220, (short)(by220 | 0x1B41));
        stringArray[98] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[125], 6998);
        stringArray[604] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[11], 7001);
        stringArray[660] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[28], 7009);
        stringArray[356] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[214], 7015);
        stringArray[343] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[214], (short)(JsonStringTable.key | 0x1B51));
        stringArray[623] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[93], 7050);
        stringArray[51] = JsonStringTable.decode((byte)bytes[667], (byte)-bytes[5033], 7057);
        stringArray[260] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[1657], 7074);
        stringArray[268] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[6], 7095);
        byte by221 = (byte)bytes[420];
        byte by222 = (byte)bytes[3475];
        stringArray[101] = JsonStringTable.decode(by221, by222, (short)(by222 | 0x1B94));
        stringArray[258] = JsonStringTable.decode((byte)bytes[487], (byte)-bytes[5033], 7116);
        stringArray[548] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[4], 7130);
        stringArray[505] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[125], 7140);
        stringArray[113] = JsonStringTable.decode((byte)bytes[293], (byte)-bytes[5033], 7142);
        stringArray[398] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[214], 7154);
        stringArray[91] = JsonStringTable.decode((byte)bytes[667], (byte)bytes[428], 7164);
        stringArray[189] = JsonStringTable.decode((byte)bytes[125], (byte)-bytes[4290], 7181);
        stringArray[497] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[81], 7203);
        stringArray[312] = JsonStringTable.decode((byte)bytes[110], (byte)bytes[81], 7233);
        byte by223 = (byte)bytes[397];
        byte by224 = (byte)bytes[93];
        stringArray[413] = JsonStringTable.decode(by223, by224, (short)(by224 | 0x1C45));
        byte by225 = (byte)-bytes[2088];
        byte by226 = (byte)bytes[125];
        stringArray[451] = JsonStringTable.decode(by225, by226, (short)(by226 | 0x1C4A));
        stringArray[39] = JsonStringTable.decode((byte)bytes[3475], (byte)bytes[11], 7270);
        stringArray[525] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[422], 7272);
        stringArray[480] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[303], 7296);
        stringArray[142] = JsonStringTable.decode((byte)bytes[420], (byte)bytes[28], 7308);
        stringArray[390] = JsonStringTable.decode((byte)bytes[214], (byte)-bytes[5033], 7323);
        stringArray[544] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[6], 7344);
        stringArray[612] = JsonStringTable.decode((byte)bytes[667], (byte)-bytes[5033], (short)(JsonStringTable.key | 0x1C90));
        stringArray[625] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[28], 7371);
        stringArray[161] = JsonStringTable.decode((byte)bytes[53], (byte)bytes[81], 7376);
        stringArray[561] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[4], 7408);
        stringArray[642] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[6], 7413);
        byte by227 = (byte)bytes[428];
        byte by228 = (byte)bytes[93];
        stringArray[351] = JsonStringTable.decode(by227, by228, (short)(by228 | 0x1CED));
        stringArray[573] = JsonStringTable.decode((byte)bytes[214], (byte)bytes[81], 7429);
        stringArray[638] = JsonStringTable.decode((byte)-bytes[2088], (byte)bytes[4], 7450);
        stringArray[159] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[16], 7457);
        byte by229 = (byte)bytes[129];
        byte by230 = (byte)bytes[4];
        stringArray[658] = JsonStringTable.decode(by229, by230, (short)(by230 | 0x1D20));
        stringArray[373] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[28], 7477);
        stringArray[127] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[93], 7491);
        stringArray[313] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[422], 7500);
        stringArray[236] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[63], 7509);
        stringArray[52] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[1657], 7517);
        byte by231 = (byte)-bytes[1653];
        byte by232 = (byte)bytes[119];
        stringArray[69] = JsonStringTable.decode(by231, by232, (short)(by232 | 0x1D79));
        byte by233 = (byte)-bytes[29];
        byte by234 = (byte)bytes[28];
        stringArray[133] = JsonStringTable.decode(by233, by234, (short)(by234 | 0x1D78));
        stringArray[501] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[14], 7561);
        stringArray[198] = JsonStringTable.decode((byte)bytes[63], (byte)bytes[81], 7574);
        byte by235 = (byte)bytes[844];
        byte by236 = (byte)bytes[28];
        stringArray[257] = JsonStringTable.decode(by235, by236, (short)(by236 | 0x1DA8));
        stringArray[402] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[11], 7602);
        stringArray[123] = JsonStringTable.decode((byte)bytes[9], (byte)bytes[125], (short)(JsonStringTable.key | 0x1D91));
        stringArray[474] = JsonStringTable.decode((byte)bytes[409], (byte)bytes[53], 7637);
        stringArray[57] = JsonStringTable.decode((byte)bytes[487], (byte)-bytes[5033], 7643);
        stringArray[5] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[422], 7657);
        byte by237 = (byte)bytes[44];
        byte by238 = (byte)bytes[67];
        stringArray[104] = JsonStringTable.decode(by237, by238, (short)(by238 | 0x1DF2));
        byte by239 = (byte)bytes[420];
        byte by240 = (byte)-bytes[5033];
        stringArray[560] = JsonStringTable.decode(by239, by240, (short)(by240 | 0x1DC9));
        stringArray[243] = JsonStringTable.decode((byte)bytes[31], (byte)bytes[81], 7694);
        stringArray[619] = JsonStringTable.decode((byte)bytes[569], (byte)-bytes[4290], 7719);
        stringArray[393] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[11], 7737);
        byte by241 = (byte)bytes[293];
        byte by242 = (byte)bytes[6];
        stringArray[183] = JsonStringTable.decode(by241, by242, (short)(by242 | 0x1E34));
        stringArray[256] = JsonStringTable.decode((byte)bytes[844], (byte)bytes[19], 7753);
        stringArray[194] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[112], 7757);
        stringArray[663] = JsonStringTable.decode((byte)bytes[129], (byte)bytes[214], 7760);
        byte by243 = (byte)bytes[409];
        byte by244 = (byte)bytes[6];
        stringArray[139] = JsonStringTable.decode(by243, by244, (short)(by244 | 0x1E50));
        byte by245 = (byte)bytes[397];
        byte by246 = (byte)bytes[112];
        stringArray[174] = JsonStringTable.decode(by245, by246, (short)(by246 | 0x1E55));
        stringArray[33] = JsonStringTable.decode((byte)bytes[1657], (byte)bytes[422], 7785);
        byte by247 = (byte)bytes[293];
        byte by248 = (byte)bytes[28];
        stringArray[605] = JsonStringTable.decode(by247, by248, (short)(by248 | 0x1E68));
        stringArray[92] = JsonStringTable.decode((byte)bytes[125], (byte)bytes[4], (short)(JsonStringTable.key | 0x1E50));
        stringArray[571] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[5905], 7824);
        byte by249 = (byte)-bytes[1653];
        byte by250 = (byte)bytes[4];
        stringArray[162] = JsonStringTable.decode(by249, by250, (short)(by250 | 0x1E90));
        byte by251 = (byte)bytes[1657];
        byte by252 = (byte)bytes[110];
        stringArray[63] = JsonStringTable.decode(by251, by252, (short)(by252 | 0x1E88));
        stringArray[455] = JsonStringTable.decode((byte)bytes[9], (byte)-bytes[5033], 7844);
        byte by253 = (byte)bytes[397];
        byte by254 = (byte)bytes[422];
        stringArray[559] = JsonStringTable.decode(by253, by254, (short)(by254 | 0x1EA6));
        stringArray[526] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[5033], 7880);
        stringArray[540] = JsonStringTable.decode((byte)bytes[422], (byte)-bytes[2940], 7899);
        stringArray[276] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[11], (short)(JsonStringTable.key | 0x1EC4));
        stringArray[27] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[81], 7928);
        stringArray[316] = JsonStringTable.decode((byte)bytes[44], (byte)bytes[1654], 7958);
        // bytes[434] is read only once in this method, as a start code. Offset 7971 makes this
        // entry's deltas start at bytes[7976].
        stringArray[508] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[434], 7971);
        byte by255 = (byte)bytes[293];
        byte by256 = (byte)bytes[303];
        stringArray[613] = JsonStringTable.decode(by255, by256, (short)(by256 | 0x1F01));
        byte by257 = (byte)bytes[409];
        byte by258 = (byte)bytes[422];
        stringArray[319] = JsonStringTable.decode(by257, by258, (short)(by258 | 0x1F21));
        byte by259 = (byte)bytes[214];
        byte by260 = (byte)bytes[1657];
        stringArray[220] = JsonStringTable.decode(by259, by260, (short)(by260 | 0x1F19));
        stringArray[294] = JsonStringTable.decode((byte)bytes[293], (byte)bytes[4], 8020);
        stringArray[122] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[4], 8032);
        stringArray[28] = JsonStringTable.decode((byte)bytes[487], (byte)bytes[93], (short)(JsonStringTable.key | 0x1F41));
        byte by261 = (byte)bytes[422];
        byte by262 = (byte)-bytes[4290];
        stringArray[647] = JsonStringTable.decode(by261, by262, (short)(by262 | 0x1F49));
        stringArray[498] = JsonStringTable.decode((byte)bytes[432], (byte)bytes[409], 8076);
        stringArray[335] = JsonStringTable.decode((byte)bytes[397], (byte)bytes[28], 8092);
        byte by263 = (byte)bytes[397];
        byte by264 = (byte)bytes[119];
        stringArray[208] = JsonStringTable.decode(by263, by264, (short)(by264 | 0x1FA4));
        stringArray[124] = JsonStringTable.decode((byte)-bytes[1653], (byte)bytes[14], 8112);
        stringArray[648] = JsonStringTable.decode((byte)bytes[16], (byte)bytes[53], 8115);
        stringArray[299] = JsonStringTable.decode((byte)bytes[428], (byte)bytes[16], 8145);
        byte by265 = (byte)bytes[214];
        byte by266 = (byte)bytes[422];
        stringArray[456] = JsonStringTable.decode(by265, by266, (short)(by266 | 0x1FC1));
        byte by267 = (byte)bytes[125];
        byte by268 = (byte)bytes[1657];
        stringArray[307] = JsonStringTable.decode(by267, by268, (short)(by268 | 0x1FC8));
        // 8196 is the largest literal offset, so this entry's run starts at bytes[8201] and ends
        // at bytes[8199 + length]. The byte array must reach that far for the method to return.
        stringArray[132] = JsonStringTable.decode((byte)-bytes[29], (byte)bytes[81], 8196);
        return stringArray;
    }

    /**
     * Emits strings[n] as the name of the next member of the JSON object being written. JsonWriter
     * accepts a name only inside an object where a name is expected, so the caller must have
     * opened an object and not left a name pending. The integer only selects the text and never
     * appears in the output itself.
     */
    @Override
    public final void writeIntValue(JsonWriter jsonWriter, int n) throws IOException {
        // Reads the static table on every call, with no copying or caching, so all instances and
        // threads see the same entries.
        jsonWriter.name(strings[n]);
    }

    /**
     * Writes strings[n] as a JSON string value, quoted and escaped by JsonWriter, not as a number.
     * As with the name variant, n is only an index into the static table, and an index outside it
     * throws before anything is written.
     */
    @Override
    public final void writeInt(JsonWriter jsonWriter, int n) throws IOException {
        jsonWriter.value(strings[n]);
    }

    // Rebuilds one string from the byte table; the arguments give its length, its first value and its offset.
    private static String decode(byte by, byte by2, int n) {
        // Reads the shared static table through a local, so the rest of the method refers only to
        // byArray.
        byte[] byArray = bytes;
        // Length code to length: a first argument of 41 gives 3 characters. by ranges over
        // -128..127, so lengths run from 172 down to -83. 44 gives an empty array that the first
        // write below rejects with ArrayIndexOutOfBoundsException, and anything above 44 fails
        // with NegativeArraySizeException.
        int n2 = 44 - by;
        // Start code to the running value: a second argument of 100 starts the sum at 21, and 127
        // at -6. Only the low 8 bits survive the write, so -6 ends up as the character with code
        // 250.
        int n3 = 121 - by2;
        // The +4 combines with the pre-increment in the loop so that the first delta comes from
        // offset + 5. With offset 100 the reads go to bytes[105], bytes[106], and so on.
        int n4 = n + 4;
        // Holds one byte per output character. It is filled only by the loop, so its length from
        // the first argument is exactly the length of the returned string.
        byte[] byArray2 = new byte[n2];
        int n5 = 0;
        // Index of the last character. The loop stops after writing it, so it reads one fewer
        // delta than there are characters, and a one-character string reads no delta at all.
        int n6 = n2 - 1;
        if (byArray == null) {
            n3 = n4 + n3;
        }
        // Writes before it reads, so the start value becomes the first character unchanged. Worked
        // through with length 3, start 21 and offset 100: write 21, add bytes[105], write, add
        // bytes[106], write, then stop.
        while (true) {
            // The running sum is an int and only its low 8 bits are stored. A sum of 200 stores
            // -56, which the String constructor below turns back into character code 200, so all
            // arithmetic is effectively modulo 256. Sums cannot overflow an int, since at most 171
            // deltas of at most 128 each are added.
            byArray2[n5] = (byte)n3;
            // Checking here, after the write and before the next read, is what keeps the loop from
            // reading one delta past the run for the final character.
            if (n5 == n6) break;
            // Each delta is a signed byte, so it can lower the running value as well as raise it.
            // The index is advanced before the read, which is why the first delta sits one place
            // past offset + 4.
            n3 += byArray[++n4];
            ++n5;
        }
        // The two-argument String(byte[], int) constructor builds each char as (hibyte << 8) | (b
        // & 0xFF). With hibyte 0 every character is the unsigned value of one byte, 0 to 255, with
        // no charset lookup, so the output is deterministic on any platform.
        return new String(byArray2, 0);
    }

    /**
     * Throws any Throwable without wrapping it and without declaring it. The cast to T is erased
     * at run time, so the compiler treats the checked exception as the unchecked type inferred at
     * the call site, while the JVM throws the original object unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets a caller write throw
        // rethrow$(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
