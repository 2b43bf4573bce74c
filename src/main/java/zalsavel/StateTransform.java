/*
 * Runs one long straight-line boolean circuit over the numbered fields of a CipherState that is
 * shared by reference. The constructor keeps that object, and each transform call reads and
 * overwrites its fields in place, with no loops, branches or return value. Every statement is an
 * AND, AND-NOT, OR or XOR of two fields, so each bit position of the fields is computed
 * independently of the others. Many fields act as scratch slots that are reassigned repeatedly.
 * Others take results in the form x = t ^ x, which merges a new value into what x already held.
 * Because later steps read fields that earlier steps overwrote, statement order is part of the
 * result, and a second call starts from the first call's output.
 */
package zalsavel;

/**
 * Has no state of its own besides the CipherState reference. Two instances built on the same
 * CipherState therefore work on one set of fields, and their calls see each other's writes.
 */
final class StateTransform implements BlockProcessor {
    /**
     * All reads and writes in transform go through this reference, and it is never reassigned
     * after construction.
     */
    private final CipherState state;

    /**
     * Stores the given object itself, so every change transform makes is visible to any other code
     * holding the same CipherState. A null argument is accepted here and only fails, with a
     * NullPointerException, at the first field access in transform.
     */
    StateTransform(CipherState state) {
        this.state = state;
    }

    // One step of a bitsliced boolean circuit over the shared state words; the buffers are not read or written here.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Each statement may read a field that an earlier statement has just overwritten, so the
        // sequence must run exactly in this order. Moving a line changes which value it sees, and
        // with it every result derived from that value.
        state.s0 ^= state.s1;
        // The XOR above feeds only this AND-NOT, and the old s0 is dropped. Per bit: s2 = 1 with
        // s0 ^ s1 = 0 gives 1, and any bit where s2 is 0 gives 0.
        state.s0 = state.s2 & ~state.s0;
        // s3, s5 and s6 are updated as a chain in which each XOR uses the value written on the
        // previous line. s6 therefore ends as old s6 ^ old s5 ^ old s3 ^ s4.
        state.s3 ^= state.s4;
        state.s5 ^= state.s3;
        state.s6 ^= state.s5;
        state.s0 ^= state.s6;
        // s7 takes in the fully built s0, and s8 then takes in the updated s7, so these chained
        // updates must stay in this order.
        state.s7 ^= state.s0;

        state.s8 ^= state.s7;
        // From here s0 is a fresh temporary. The plain assignment discards the chained value,
        // which survives only through what was already merged into s7 and s8.
        state.s0 = state.s9 | state.s8;
        state.s6 = state.s10 ^ state.s7;
        state.s11 ^= state.s6;
        state.s11 &= ~state.s9;
        state.s5 = state.s12 | state.s6;
        // (s12 | s6) ^ s6 equals s12 & ~s6, because a bit set in s6 cancels out. For s12 = 1, s6 =
        // 0 the result is 1, and for s12 = 1, s6 = 1 it is 0. The OR with s9 then sets every bit
        // where s9 is 1.
        state.s5 ^= state.s6;
        state.s5 |= state.s9;
        state.s3 = state.s10 & ~state.s7;
        // s3 was just set to s10 & ~s7, so s3 | s7 equals s10 | s7. After masking with ~s12 and
        // XOR with s7, the input s10 = 0, s7 = 1, s12 = 0 gives 1 ^ 1 = 0.
        state.s1 = state.s3 | state.s7;
        state.s1 &= ~state.s12;
        state.s1 ^= state.s7;

        // Written as s3 ^ s13 rather than a plain assignment, so the old s13 is kept and passed on
        // to s5 before s13 is overwritten on the following line.
        state.s13 = state.s3 ^ state.s13;
        state.s5 ^= state.s13;
        state.s13 = state.s12 | state.s3;
        state.s13 ^= state.s7;
        state.s13 &= state.s9;
        state.s14 = state.s3 & ~state.s12;
        state.s14 ^= state.s6;
        state.s6 = state.s9 | state.s14;
        state.s13 ^= state.s14;
        state.s11 ^= state.s14;
        // The result keeps the bits of s15 where the freshly built s11 is 0, so s15 gates the
        // whole s11 expression before s5 is merged in.
        state.s11 = state.s15 & ~state.s11;
        state.s11 ^= state.s5;

        // s5 must take s16 & s11 before the next line ORs s16 into s11. Swapped, s16 & (s11 | s16)
        // would simply equal s16. Per bit, s16 = 1, s11 = 0 gives s5 = 0 and then s11 = 1.
        state.s5 = state.s16 & state.s11;
        state.s11 |= state.s16;
        state.s14 = state.s10 | state.s7;
        state.s17 = state.s9 | state.s14;
        state.s17 ^= state.s8;
        state.s17 = state.s15 & ~state.s17;
        state.s17 ^= state.s13;
        state.s13 = state.s14 ^ state.s12;
        state.s6 ^= state.s13;

        // The old s18 is merged with s14, which holds s10 | s7 at this point, and the result is
        // then cleared wherever s9 is 1.
        state.s18 = state.s14 ^ state.s18;
        state.s18 &= ~state.s9;
        // s14 is reused for s7 & ~s10, the mirror of the s10 & ~s7 still held in s3.
        state.s14 = state.s7 & ~state.s10;
        state.s13 = state.s14 & ~state.s12;
        state.s13 ^= state.s3;
        state.s0 ^= state.s13;
        state.s0 &= state.s15;
        // With s14 = s7 & ~s10, s7 & ~s14 reduces to s7 & s10. For s7 = 1, s10 = 1 the inner value
        // is 0 and the result is 1. For s7 = 1, s10 = 0 the inner value is 1 and the result is 0.
        state.s14 = state.s7 & ~state.s14;
        state.s14 |= state.s12;
        state.s18 ^= state.s14;
        state.s18 &= state.s15;
        state.s18 ^= state.s6;

        state.s5 ^= state.s18;
        state.s5 ^= state.s2;
        state.s11 ^= state.s18;
        // The same merge pattern feeds s19, and on the following lines s20 and s21, while keeping
        // their earlier contents. s11 is then free to be recomputed from scratch.
        state.s19 = state.s11 ^ state.s19;
        state.s11 = state.s12 | state.s7;
        state.s11 ^= state.s7;
        state.s11 |= state.s9;
        state.s11 ^= state.s1;

        state.s0 ^= state.s11;
        // This repeats the split used for s5 and s11 above. The AND with s16 is taken before s0
        // absorbs s16 by OR, and the two results, each XORed with s17, are merged into s20 and
        // s21.
        state.s11 = state.s16 & state.s0;
        state.s11 ^= state.s17;
        state.s20 = state.s11 ^ state.s20;
        state.s0 |= state.s16;
        state.s0 ^= state.s17;

        state.s21 = state.s0 ^ state.s21;
        // The old s23 is read here before s23 is overwritten with s24 & s25 two lines below.
        // Moving that assignment earlier would change s4.
        state.s4 &= ~state.s22;
        state.s4 ^= state.s23;
        state.s23 = state.s24 & state.s25;
        state.s26 = state.s23 ^ state.s26;

        state.s27 = state.s26 ^ state.s27;
        state.s27 &= state.s28;
        state.s27 = state.s4 ^ state.s27;
        state.s27 &= state.s2;
        // The s23 read here is the new s24 & s25, so s22 & ~s23 here and s22 & s23 below split s22
        // by that product. For s22 = 1, s24 = 1, s25 = 0, the first is 1 and the second is 0.
        state.s4 = state.s22 & ~state.s23;
        state.s4 = state.s29 ^ state.s4;
        state.s29 = state.s22 & state.s23;
        state.s29 = state.s30 ^ state.s29;

        state.s29 = state.s28 & ~state.s29;
        state.s29 = state.s4 ^ state.s29;
        state.s31 = state.s29 ^ state.s31;
        state.s32 = state.s31 ^ state.s32;
        // The freshly updated s32 is on the left of the AND-NOT, so s33 becomes s32 & ~old s33. It
        // then takes s34 before being merged into s35.
        state.s33 = state.s32 & ~state.s33;
        state.s33 = state.s34 ^ state.s33;
        state.s35 = state.s33 ^ state.s35;

        // The same s32 gates s36 by AND, and s39 and s42 by AND-NOT of their old values. Each
        // result is XORed with a partner field, and the s36 and s39 results are merged into s38
        // and s41.
        state.s36 = state.s32 & state.s36;
        state.s36 = state.s37 ^ state.s36;
        state.s38 = state.s36 ^ state.s38;
        state.s39 = state.s32 & ~state.s39;
        state.s39 = state.s40 ^ state.s39;
        state.s41 = state.s39 ^ state.s41;
        state.s42 = state.s32 & ~state.s42;

        state.s42 = state.s43 ^ state.s42;
        state.s42 ^= state.s24;
        state.s23 = state.s22 & ~state.s23;
        state.s23 = state.s44 ^ state.s23;
        state.s23 = state.s28 & ~state.s23;
        state.s23 = state.s45 ^ state.s23;

        state.s27 = state.s23 ^ state.s27;
        state.s46 = state.s27 ^ state.s46;
        state.s27 = state.s47 ^ state.s46;
        state.s45 = state.s48 & ~state.s27;
        state.s44 = state.s48 & state.s27;
        // (s48 & s27) ^ s27 equals s27 & ~s48. Likewise, two lines below, (s48 & ~s27) ^ s27
        // equals s48 | s27. For s48 = 1, s27 = 0 these give 0 and 1.
        state.s44 = state.s27 ^ state.s44;
        state.s43 = state.s48 & ~state.s27;

        state.s43 = state.s27 ^ state.s43;
        // s43, still holding s48 | s27, is read by this AND-NOT before the next line XORs s49 into
        // it. The order fixes which s43 value reaches s27.
        state.s27 = state.s49 & ~state.s43;
        state.s43 = state.s43 ^ state.s49;
        state.s39 = state.s46 & ~state.s47;
        state.s50 = state.s39 ^ state.s50;
        state.s40 = state.s49 & ~state.s50;

        // s39 holds s46 & ~s47 here, so s46 & ~s39 reduces to s46 & s47. For s46 = 1, s47 = 1, s39
        // is 0 and s36 is 1.
        state.s36 = state.s46 & ~state.s39;
        state.s37 = state.s48 & ~state.s36;
        state.s37 = state.s46 ^ state.s37;
        state.s36 = state.s48 & ~state.s36;
        // s33, s34 and s31 all start from s48 & ~s46. They are separate fields because each is
        // then combined with different values.
        state.s33 = state.s48 & ~state.s46;
        state.s34 = state.s48 & ~state.s46;

        state.s34 = state.s47 ^ state.s34;
        state.s34 = state.s49 | state.s34;
        state.s31 = state.s48 & ~state.s46;
        state.s29 = state.s47 & state.s46;
        state.s4 = state.s29 & ~state.s49;
        state.s4 = state.s45 ^ state.s4;
        state.s4 = state.s51 | state.s4;

        state.s33 = state.s29 ^ state.s33;
        state.s30 = state.s33 & ~state.s49;
        state.s30 = state.s50 ^ state.s30;
        state.s30 &= ~state.s51;
        state.s33 &= state.s49;
        state.s33 = state.s52 ^ state.s33;

        state.s33 &= ~state.s51;
        state.s33 = state.s40 ^ state.s33;
        state.s33 &= state.s53;
        state.s40 = state.s48 & state.s29;
        state.s40 = state.s47 ^ state.s40;

        // s52 and s40 both end up holding s40 & s49. Afterwards s52 is combined with s36 and s40
        // with s56, so the two must not be merged into one field.
        state.s52 = state.s40 & state.s49;
        state.s40 &= state.s49;
        state.s29 &= state.s48;
        state.s50 = state.s47 & ~state.s46;
        state.s26 = state.s49 & ~state.s50;

        state.s26 = state.s44 ^ state.s26;
        state.s4 = state.s26 ^ state.s4;
        state.s26 = state.s48 & ~state.s50;
        state.s26 = state.s39 ^ state.s26;
        state.s27 = state.s26 ^ state.s27;
        state.s54 = state.s27 ^ state.s54;

        state.s33 = state.s54 ^ state.s33;
        state.s55 = state.s33 ^ state.s55;
        state.s50 &= state.s48;
        // s33 is reused here as s46 | s47, replacing the value already merged into s55. The
        // following steps read only this new value.
        state.s33 = state.s46 | state.s47;
        state.s36 = state.s33 ^ state.s36;
        state.s34 = state.s36 ^ state.s34;

        state.s34 |= state.s51;
        state.s34 = state.s43 ^ state.s34;
        state.s52 = state.s36 ^ state.s52;
        state.s36 = state.s48 & ~state.s33;
        state.s36 &= state.s49;
        state.s36 = state.s50 ^ state.s36;

        state.s30 = state.s36 ^ state.s30;
        state.s30 = state.s53 & ~state.s30;
        state.s30 = state.s4 ^ state.s30;
        state.s30 ^= state.s22;
        // s30 has just taken in s22. s4 now becomes its bits where s42 is 0, and s4 is read again
        // much later before being rebuilt.
        state.s4 = state.s30 & ~state.s42;
        state.s56 = state.s33 ^ state.s56;

        state.s40 = state.s56 ^ state.s40;
        state.s56 = state.s48 & ~state.s33;
        state.s56 = state.s39 ^ state.s56;
        state.s29 = state.s33 ^ state.s29;
        state.s29 = state.s49 & ~state.s29;
        state.s29 = state.s45 ^ state.s29;

        state.s31 = state.s33 ^ state.s31;
        state.s33 = state.s49 & ~state.s31;
        state.s33 = state.s37 ^ state.s33;
        state.s33 |= state.s51;
        state.s33 = state.s29 ^ state.s33;
        state.s33 &= state.s53;

        state.s31 = state.s49 & ~state.s31;
        state.s31 = state.s56 ^ state.s31;
        state.s31 &= ~state.s51;
        state.s31 = state.s40 ^ state.s31;
        state.s31 = state.s53 & ~state.s31;
        state.s31 = state.s34 ^ state.s31;

        // s174 takes the result by the merge pattern, and s31 is immediately free to be
        // reassigned.
        state.s174 = state.s31 ^ state.s174;
        state.s31 = state.s49 & state.s46;
        state.s31 = state.s44 ^ state.s31;
        state.s31 |= state.s51;
        state.s31 = state.s52 ^ state.s31;

        state.s33 = state.s31 ^ state.s33;
        state.s57 = state.s33 ^ state.s57;
        // The OR reads the old s58, and the result runs through s59 and s60 into s61. Many of the
        // following steps use s61 as a mask.
        state.s58 = state.s24 | state.s58;

        state.s58 = state.s59 ^ state.s58;
        state.s60 = state.s58 ^ state.s60;
        state.s61 = state.s60 ^ state.s61;
        // (s61 | s62) ^ s62 equals s61 & ~s62. After the AND with s63 and the XOR with s61, the
        // input s61 = 1, s62 = 0, s63 = 1 gives 1 ^ 1 = 0.
        state.s60 = state.s61 | state.s62;

        state.s60 ^= state.s62;
        state.s60 &= state.s63;
        state.s60 = state.s61 ^ state.s60;
        state.s58 = state.s64 & ~state.s61;
        state.s58 = state.s65 ^ state.s58;

        state.s59 = state.s9 & ~state.s61;
        state.s59 = state.s64 ^ state.s59;
        state.s33 = state.s66 & state.s59;
        state.s31 = state.s66 & ~state.s59;
        state.s52 = state.s64 & ~state.s61;
        state.s52 &= ~state.s66;

        state.s52 = state.s62 & ~state.s52;
        state.s44 = state.s47 & ~state.s61;
        state.s44 &= ~state.s46;
        // This reads the old s67, which is cleared where s61 is 1 only later. s67 must keep its
        // old value until then.
        state.s34 = state.s61 | state.s67;
        state.s34 = state.s68 ^ state.s34;
        state.s40 = state.s69 & ~state.s61;

        state.s40 = state.s70 ^ state.s40;
        state.s40 = state.s63 & ~state.s40;
        state.s56 = state.s65 & ~state.s61;
        state.s56 = state.s10 ^ state.s56;
        state.s56 = state.s66 & ~state.s56;
        state.s56 = state.s58 ^ state.s56;

        state.s56 &= state.s62;
        state.s58 = state.s61 | state.s10;
        state.s58 = state.s72 ^ state.s58;
        state.s33 = state.s58 ^ state.s33;
        state.s58 = state.s64 & ~state.s61;
        state.s58 = state.s10 ^ state.s58;

        state.s58 = state.s66 & ~state.s58;
        state.s29 = state.s47 & ~state.s61;
        state.s29 = state.s69 ^ state.s29;
        state.s29 &= state.s63;
        state.s29 = state.s71 ^ state.s29;
        state.s69 = state.s61 | state.s68;

        state.s69 = state.s62 ^ state.s69;
        state.s37 = state.s63 | state.s69;
        state.s37 = state.s71 ^ state.s37;
        state.s37 &= ~state.s46;
        // s69 is masked only after s37 has used the unmasked s62 ^ (s61 | s68).
        state.s69 &= ~state.s63;
        state.s67 &= ~state.s61;

        state.s67 = state.s47 ^ state.s67;
        state.s67 = state.s63 & ~state.s67;
        state.s67 = state.s34 ^ state.s67;
        state.s67 |= state.s46;
        // s34 here and s73 below both start from s61 | old s73 and differ only in what is XORed
        // in. s73 must not be overwritten before this line reads it.
        state.s34 = state.s61 | state.s73;
        state.s34 = state.s64 ^ state.s34;

        state.s45 = state.s10 ^ state.s61;
        state.s74 = state.s61 | state.s74;
        state.s74 = state.s62 ^ state.s74;
        state.s73 = state.s61 | state.s73;

        state.s73 = state.s65 ^ state.s73;
        state.s31 = state.s73 ^ state.s31;
        state.s73 = state.s71 & ~state.s61;
        // (s71 & ~s61) ^ s71 equals s71 & s61. For s71 = 1, s61 = 0 it gives 1 ^ 1 = 0.
        state.s73 ^= state.s71;
        state.s73 &= ~state.s63;
        state.s73 |= state.s46;

        state.s39 = state.s9 & ~state.s61;
        state.s39 = state.s75 ^ state.s39;
        state.s39 = state.s66 & ~state.s39;
        state.s75 = state.s9 ^ state.s61;
        state.s76 = state.s75 ^ state.s76;
        state.s56 = state.s76 ^ state.s56;

        state.s71 = state.s61 | state.s71;
        state.s71 = state.s77 ^ state.s71;
        state.s71 |= state.s46;
        state.s71 = state.s74 ^ state.s71;
        state.s71 |= state.s78;
        state.s79 &= ~state.s61;

        state.s79 = state.s10 ^ state.s79;
        state.s79 = state.s66 & ~state.s79;
        state.s79 = state.s45 ^ state.s79;
        state.s70 ^= state.s61;
        state.s40 = state.s70 ^ state.s40;
        state.s67 = state.s40 ^ state.s67;

        state.s71 = state.s67 ^ state.s71;
        state.s80 = state.s71 ^ state.s80;
        // s71, s67 and s40 all start as s80 | s21 and then diverge. s40 later takes s86, s71 takes
        // s52, and s67 takes s26.
        state.s71 = state.s80 | state.s21;
        state.s67 = state.s80 | state.s21;
        state.s40 = state.s80 | state.s21;
        state.s70 = state.s21 & ~state.s80;

        state.s81 ^= state.s61;
        state.s45 = state.s66 & state.s81;
        state.s45 = state.s34 ^ state.s45;

        state.s34 = state.s62 & ~state.s45;
        state.s34 ^= state.s45;
        state.s34 &= ~state.s82;
        // This is recomputed because s45 was overwritten just above. s81 has not changed since
        // then, so it is the same product.
        state.s45 = state.s66 & state.s81;
        state.s45 = state.s75 ^ state.s45;
        state.s45 &= state.s62;

        state.s45 = state.s79 ^ state.s45;
        state.s34 = state.s45 ^ state.s34;
        state.s83 = state.s34 ^ state.s83;
        state.s81 |= state.s66;
        state.s81 = state.s62 & ~state.s81;
        state.s34 = state.s61 | state.s68;

        state.s34 &= ~state.s46;
        state.s34 = state.s60 ^ state.s34;
        state.s34 &= ~state.s78;
        state.s60 = state.s61 | state.s64;
        state.s60 = state.s9 ^ state.s60;
        state.s58 = state.s60 ^ state.s58;

        state.s52 = state.s58 ^ state.s52;
        state.s84 = state.s60 ^ state.s84;
        state.s84 = state.s62 & ~state.s84;
        state.s84 = state.s31 ^ state.s84;
        // (s61 | s68) ^ s68 equals s61 & ~s68, because bits set in s68 cancel.
        state.s31 = state.s61 | state.s68;
        state.s31 = state.s68 ^ state.s31;

        state.s44 = state.s31 ^ state.s44;
        state.s44 |= state.s78;
        state.s31 = state.s61 | state.s9;
        state.s31 = state.s66 & ~state.s31;
        state.s31 = state.s65 ^ state.s31;
        state.s31 = state.s62 & ~state.s31;

        state.s31 = state.s10 ^ state.s31;
        state.s31 |= state.s82;
        state.s31 = state.s56 ^ state.s31;
        state.s85 = state.s31 ^ state.s85;
        // s31 and s56 are derived from the new s85 and s41. s56 keeps their XOR, and s31 keeps s41
        // where s85 is 0.
        state.s31 = state.s41 & ~state.s85;
        state.s56 = state.s85 ^ state.s41;

        state.s65 = state.s66 & ~state.s61;
        state.s65 = state.s59 ^ state.s65;
        state.s81 = state.s65 ^ state.s81;
        state.s81 |= state.s82;
        state.s81 = state.s52 ^ state.s81;
        state.s86 = state.s81 ^ state.s86;

        // From here s80, s86 and s21 serve as three inputs. Many small products and sums are
        // formed from them in reused fields, and several start from the same expression, such as
        // s52 & ~s80 in s65, s59 and s60, before each is combined with a different partner.
        state.s81 = state.s86 & ~state.s80;
        state.s52 = state.s86 & ~state.s21;
        state.s65 = state.s52 & ~state.s80;
        state.s59 = state.s52 & ~state.s80;
        state.s60 = state.s52 & ~state.s80;
        state.s58 = state.s80 | state.s86;

        // (s80 | s86) ^ s86 equals s80 & ~s86.
        state.s58 = state.s86 ^ state.s58;
        state.s45 = state.s21 ^ state.s86;
        state.s79 = state.s45 & ~state.s80;
        state.s81 = state.s45 ^ state.s81;
        state.s75 = state.s45 & ~state.s80;
        state.s45 = state.s80 | state.s45;

        state.s45 = state.s21 ^ state.s45;
        state.s40 = state.s86 ^ state.s40;
        state.s77 = state.s80 | state.s86;
        state.s77 = state.s52 ^ state.s77;
        state.s76 = state.s86 ^ state.s80;
        state.s36 = state.s86 & ~state.s80;

        state.s50 = state.s86 & ~state.s80;
        state.s43 = state.s21 | state.s86;
        state.s70 = state.s43 ^ state.s70;
        state.s54 = state.s80 | state.s43;
        state.s54 = state.s52 ^ state.s54;
        state.s60 = state.s43 ^ state.s60;

        state.s50 = state.s43 ^ state.s50;
        state.s52 = state.s43 & ~state.s86;
        state.s71 = state.s52 ^ state.s71;
        state.s52 = state.s80 | state.s43;
        state.s27 = state.s80 | state.s86;
        state.s26 = state.s21 & ~state.s86;

        state.s0 = state.s26 & ~state.s80;
        state.s0 = state.s21 ^ state.s0;
        state.s36 = state.s26 ^ state.s36;
        state.s17 = state.s26 & ~state.s80;
        state.s17 = state.s43 ^ state.s17;
        state.s75 = state.s26 ^ state.s75;

        state.s26 = state.s21 & state.s86;
        state.s79 = state.s26 ^ state.s79;
        state.s67 = state.s26 ^ state.s67;
        state.s59 = state.s26 ^ state.s59;
        state.s11 = state.s80 | state.s26;
        state.s11 = state.s21 ^ state.s11;

        // s26 holds s21 & s86 here, so s86 & ~s26 reduces to s86 & ~s21.
        state.s26 = state.s86 & ~state.s26;
        state.s1 = state.s68 & ~state.s61;
        state.s1 = state.s47 ^ state.s1;
        state.s87 = state.s1 ^ state.s87;
        state.s87 &= ~state.s46;
        state.s87 = state.s29 ^ state.s87;

        state.s87 |= state.s78;
        state.s69 = state.s1 ^ state.s69;
        state.s37 = state.s69 ^ state.s37;
        state.s44 = state.s37 ^ state.s44;
        state.s88 = state.s44 ^ state.s88;
        state.s44 = state.s86 & ~state.s88;

        state.s37 = state.s55 & ~state.s88;
        state.s72 = state.s72 & ~state.s61;
        state.s72 = state.s64 ^ state.s72;
        state.s39 = state.s72 ^ state.s39;
        state.s39 &= state.s62;
        state.s39 = state.s33 ^ state.s39;

        state.s39 |= state.s82;
        state.s39 = state.s84 ^ state.s39;
        state.s39 ^= state.s89;
        state.s84 = state.s42 | state.s39;
        state.s33 = state.s39 & ~state.s42;
        state.s72 = state.s30 | state.s39;

        state.s68 &= ~state.s61;
        state.s68 &= ~state.s63;
        // The two masks make the old s68 disjoint from s61, so this XOR acts as an OR: the result
        // is s61 | (old s68 & ~s63). For s61 = 0, s68 = 1 it gives 1 when s63 = 0 and 0 when s63 =
        // 1.
        state.s68 = state.s61 ^ state.s68;
        state.s68 |= state.s46;
        state.s68 = state.s90 ^ state.s68;
        state.s34 = state.s68 ^ state.s34;

        state.s25 = state.s34 ^ state.s25;
        state.s34 = state.s47 & ~state.s61;
        state.s34 = state.s62 ^ state.s34;
        state.s34 &= ~state.s63;
        state.s34 = state.s74 ^ state.s34;
        state.s73 = state.s34 ^ state.s73;

        state.s87 = state.s73 ^ state.s87;
        state.s91 = state.s87 ^ state.s91;
        state.s87 = state.s91 | state.s5;
        state.s92 &= ~state.s24;
        state.s92 = state.s93 ^ state.s92;
        state.s92 &= state.s2;

        state.s92 = state.s94 ^ state.s92;
        state.s95 = state.s92 ^ state.s95;
        state.s92 = state.s96 ^ state.s95;
        state.s94 = state.s95 & ~state.s97;

        // s93 and s94 split s53 by s95 & ~s97. They never share a set bit, and their XOR gives
        // back s53.
        state.s93 = state.s53 & state.s94;
        state.s94 = state.s53 & ~state.s94;
        state.s94 ^= state.s98;
        state.s94 = state.s99 & state.s94;
        state.s73 = state.s95 & ~state.s100;
        state.s73 = state.s97 ^ state.s73;

        state.s73 = state.s53 & state.s73;
        state.s34 = state.s95 & ~state.s97;
        state.s34 = state.s100 ^ state.s34;
        state.s74 = state.s53 & state.s34;
        state.s74 = state.s92 ^ state.s74;

        state.s94 = state.s74 ^ state.s94;
        state.s74 = state.s53 | state.s34;
        state.s74 &= state.s99;
        state.s92 = state.s95 & state.s97;
        state.s92 = state.s101 ^ state.s92;
        state.s68 = state.s53 & state.s92;

        // s68 and s92 receive the same value, but s92 is then combined with s64 and s68 with s96,
        // so both copies are needed.
        state.s92 = state.s53 & state.s92;
        state.s90 = state.s95 & state.s97;
        state.s90 = state.s100 ^ state.s90;
        state.s90 = state.s53 & ~state.s90;
        state.s64 = state.s95 & ~state.s97;
        state.s64 = state.s101 ^ state.s64;

        state.s92 = state.s64 ^ state.s92;
        state.s92 = state.s99 & ~state.s92;
        state.s64 = state.s95 & ~state.s97;
        state.s64 = state.s98 ^ state.s64;
        state.s64 &= state.s53;
        state.s64 = state.s99 & ~state.s64;

        state.s101 = state.s98 ^ state.s95;
        state.s73 = state.s101 ^ state.s73;
        // s101 is masked only after s73 has taken in the unmasked s98 ^ s95.
        state.s101 &= ~state.s53;
        state.s102 = state.s95 & ~state.s102;
        state.s102 = state.s98 ^ state.s102;

        state.s101 = state.s102 ^ state.s101;
        state.s101 &= state.s99;
        state.s101 = state.s73 ^ state.s101;
        state.s101 |= state.s51;
        state.s73 = state.s97 ^ state.s95;
        state.s73 &= state.s53;

        state.s73 = state.s102 ^ state.s73;
        state.s102 = state.s95 & ~state.s103;
        state.s93 = state.s102 ^ state.s93;
        state.s92 = state.s93 ^ state.s92;
        state.s92 &= state.s51;
        state.s96 = state.s95 & ~state.s96;

        state.s96 = state.s103 ^ state.s96;
        state.s104 = state.s96 ^ state.s104;
        state.s104 = state.s99 & ~state.s104;
        state.s104 = state.s51 & ~state.s104;
        state.s104 = state.s94 ^ state.s104;
        state.s105 = state.s104 ^ state.s105;

        state.s68 = state.s96 ^ state.s68;
        state.s68 &= state.s99;
        state.s68 = state.s73 ^ state.s68;
        state.s68 &= state.s51;
        state.s73 = state.s95 & state.s97;
        // (s95 & s97) ^ s97 equals s97 & ~s95. The next line then keeps the bits of s53 where that
        // value is 0.
        state.s73 = state.s97 ^ state.s73;

        state.s73 = state.s53 & ~state.s73;
        state.s73 = state.s34 ^ state.s73;
        state.s64 = state.s73 ^ state.s64;
        state.s68 = state.s64 ^ state.s68;
        state.s106 = state.s68 ^ state.s106;
        state.s68 = state.s106 & ~state.s85;

        // s68 holds s106 & ~s85, so s106 & ~s68 reduces to s106 & s85 before s41 is XORed in.
        state.s73 = state.s106 & ~state.s68;
        state.s73 = state.s73 ^ state.s41;
        state.s34 = state.s5 | state.s106;
        state.s96 = state.s91 | state.s34;
        state.s104 = state.s106 & ~state.s5;
        state.s94 = state.s106 & ~state.s104;

        state.s103 = state.s41 & ~state.s106;
        state.s93 = state.s106 & state.s85;
        state.s103 = state.s93 ^ state.s103;
        state.s102 = state.s41 & state.s93;
        state.s98 = state.s5 ^ state.s106;
        state.s69 = state.s41 & state.s106;

        state.s69 = state.s68 ^ state.s69;
        state.s1 = state.s41 & state.s106;
        state.s1 = state.s93 ^ state.s1;
        state.s93 = state.s85 & ~state.s106;
        state.s29 = state.s93 | state.s106;
        // s93 is s85 & ~s106, so s93 | s106 equals s85 | s106.
        state.s29 = state.s29 ^ state.s41;

        state.s102 = state.s93 ^ state.s102;
        state.s18 = state.s41 & state.s106;
        state.s18 = state.s93 ^ state.s18;
        state.s93 = state.s41 & ~state.s106;
        state.s93 = state.s68 ^ state.s93;
        state.s6 = state.s41 & ~state.s106;

        state.s14 = state.s5 & ~state.s106;
        state.s13 = state.s106 | state.s14;
        state.s3 = state.s85 ^ state.s106;
        state.s8 = state.s41 & ~state.s3;
        // With s3 = s85 ^ s106, (s41 & ~s3) ^ s3 equals s41 | s3. Below, (s41 & s3) ^ s3 equals s3
        // & ~s41. For s41 = 1, s3 = 1 these give 1 and 0.
        state.s8 = state.s3 ^ state.s8;
        state.s107 = state.s41 & state.s3;

        state.s107 = state.s3 ^ state.s107;
        state.s6 = state.s3 ^ state.s6;
        state.s108 = state.s41 & state.s3;
        state.s108 = state.s106 ^ state.s108;
        state.s109 = state.s41 & state.s106;
        state.s109 = state.s85 ^ state.s109;

        state.s110 = state.s5 & state.s106;
        state.s101 = state.s64 ^ state.s101;
        state.s111 = state.s101 ^ state.s111;
        state.s112 = state.s95 & state.s112;
        state.s112 = state.s97 ^ state.s112;
        state.s90 = state.s112 ^ state.s90;

        state.s74 = state.s90 ^ state.s74;
        state.s92 = state.s74 ^ state.s92;
        state.s113 = state.s92 ^ state.s113;
        state.s44 = state.s113 & ~state.s44;
        state.s89 &= state.s24;
        state.s89 = state.s114 ^ state.s89;

        state.s89 |= state.s22;
        state.s115 = state.s89 ^ state.s115;
        state.s115 &= ~state.s2;
        state.s115 = state.s23 ^ state.s115;
        state.s116 = state.s115 ^ state.s116;
        state.s115 = state.s116 & ~state.s117;

        // s23 and s115 receive the same s118 | s115. They later take different XOR partners, s90
        // and s133.
        state.s23 = state.s118 | state.s115;
        state.s115 = state.s118 | state.s115;
        state.s119 &= state.s116;
        state.s119 = state.s120 ^ state.s119;
        state.s119 = state.s121 & ~state.s119;
        state.s122 = state.s116 & ~state.s122;

        state.s122 = state.s123 ^ state.s122;
        state.s123 = state.s116 & ~state.s117;
        // (s116 & ~s117) ^ s117 equals s116 | s117. The result is then kept only where s118 is 1.
        state.s123 = state.s117 ^ state.s123;
        state.s123 &= state.s118;
        state.s124 = state.s116 & ~state.s124;
        state.s124 = state.s125 ^ state.s124;

        state.s124 = state.s121 & ~state.s124;
        state.s126 &= ~state.s116;
        state.s125 = state.s116 & ~state.s118;
        state.s120 = state.s116 & state.s117;
        state.s89 = state.s116 & ~state.s127;

        state.s89 = state.s128 ^ state.s89;
        state.s22 = state.s116 & state.s129;
        state.s22 = state.s130 ^ state.s22;
        state.s22 = state.s121 & ~state.s22;
        state.s131 = state.s116 & ~state.s131;
        state.s131 = state.s132 ^ state.s131;

        state.s131 = state.s121 & ~state.s131;
        state.s131 = state.s122 ^ state.s131;
        state.s122 = state.s116 & state.s117;
        // (s116 & s117) ^ s117 equals s117 & ~s116, and it is then cleared where s118 is 1.
        state.s122 = state.s117 ^ state.s122;
        state.s122 &= ~state.s118;
        state.s132 = state.s133 | state.s116;

        state.s132 = state.s128 ^ state.s132;
        state.s22 = state.s132 ^ state.s22;
        state.s132 = state.s116 & state.s128;
        state.s132 = state.s134 ^ state.s132;
        state.s132 &= state.s121;
        state.s132 = state.s135 ^ state.s132;

        state.s132 = state.s16 & ~state.s132;
        state.s132 = state.s131 ^ state.s132;
        state.s136 = state.s132 ^ state.s136;
        state.s137 = state.s116 & ~state.s137;
        state.s137 = state.s133 ^ state.s137;
        state.s137 &= state.s121;
        state.s137 = state.s89 ^ state.s137;

        state.s138 = state.s116 & ~state.s138;
        state.s138 = state.s134 ^ state.s138;
        state.s119 = state.s138 ^ state.s119;
        state.s129 = state.s116 & state.s129;
        state.s129 = state.s139 ^ state.s129;
        state.s129 = state.s16 & ~state.s129;

        state.s129 = state.s119 ^ state.s129;
        state.s140 = state.s129 ^ state.s140;
        // From here s140, s86, s88 and s113 drive a block of derived values in reused fields,
        // ending in merges into s141, s66 and s51.
        state.s129 = state.s140 | state.s86;
        state.s119 = state.s140 & ~state.s88;
        state.s139 = state.s140 ^ state.s86;
        state.s138 = state.s139 & ~state.s88;

        state.s138 = state.s140 ^ state.s138;
        state.s138 = state.s113 & ~state.s138;
        state.s134 = state.s139 & ~state.s88;
        state.s134 = state.s129 ^ state.s134;
        state.s134 = state.s113 & ~state.s134;
        state.s129 = state.s139 & ~state.s88;

        state.s129 = state.s86 ^ state.s129;
        state.s44 = state.s129 ^ state.s44;
        state.s119 = state.s139 ^ state.s119;
        state.s119 &= state.s113;
        state.s129 = state.s88 | state.s139;
        state.s129 = state.s140 ^ state.s129;

        state.s134 = state.s129 ^ state.s134;
        state.s129 = state.s88 | state.s139;
        // (s88 | s139) ^ s139 equals s88 & ~s139. The next two lines split it by s113 into
        // disjoint parts.
        state.s129 = state.s139 ^ state.s129;
        state.s139 = state.s129 & state.s113;
        state.s129 &= ~state.s113;
        state.s89 = state.s86 & ~state.s140;

        state.s133 = state.s88 | state.s89;
        state.s132 = state.s113 & ~state.s89;
        state.s139 = state.s89 ^ state.s139;
        state.s139 = state.s35 | state.s139;
        state.s131 = state.s89 & ~state.s88;
        state.s135 = state.s88 | state.s140;

        state.s130 = state.s86 & state.s140;
        state.s135 = state.s130 ^ state.s135;
        state.s119 = state.s135 ^ state.s119;
        state.s139 = state.s119 ^ state.s139;
        state.s119 = state.s140 & ~state.s86;
        state.s135 = state.s119 & ~state.s88;

        state.s135 = state.s89 ^ state.s135;
        state.s132 = state.s135 ^ state.s132;
        state.s132 |= state.s35;
        state.s132 = state.s134 ^ state.s132;
        // These two results are the halves of s57 ^ s132: the first has the bits set only in s57,
        // the second the bits set only in s132.
        state.s134 = state.s57 & ~state.s132;
        state.s132 &= ~state.s57;

        state.s135 = state.s113 & ~state.s119;
        state.s135 = state.s131 ^ state.s135;
        state.s135 &= ~state.s35;
        state.s133 = state.s119 ^ state.s133;
        state.s138 = state.s133 ^ state.s138;
        state.s135 = state.s138 ^ state.s135;

        // The OR of s57 with s135 is read before s135 is ANDed with s57. s141 takes the OR-based
        // value, and s135 takes the AND-based one.
        state.s138 = state.s57 | state.s135;
        state.s138 = state.s139 ^ state.s138;
        state.s141 = state.s138 ^ state.s141;
        state.s135 &= state.s57;
        state.s135 = state.s139 ^ state.s135;
        state.s135 ^= state.s121;

        state.s129 = state.s119 ^ state.s129;
        state.s129 |= state.s35;
        state.s129 = state.s44 ^ state.s129;
        state.s132 = state.s129 ^ state.s132;
        state.s66 = state.s132 ^ state.s66;
        state.s134 = state.s129 ^ state.s134;

        state.s51 = state.s134 ^ state.s51;
        state.s128 = state.s116 & ~state.s128;
        state.s128 = state.s142 ^ state.s128;
        state.s124 = state.s128 ^ state.s124;
        state.s124 = state.s16 & ~state.s124;
        state.s124 = state.s137 ^ state.s124;

        state.s143 = state.s124 ^ state.s143;
        // The new s143 is combined with s31, s88, s55 and s35 into several fields. Some of these,
        // such as s128 and s142, start with equal values.
        state.s124 = state.s143 | state.s31;
        state.s137 = state.s143 & ~state.s88;
        state.s128 = state.s143 & ~state.s88;
        state.s142 = state.s128 & state.s55;
        state.s128 &= state.s55;

        state.s134 = state.s55 | state.s143;
        state.s134 &= ~state.s35;
        state.s129 = state.s88 | state.s143;
        state.s132 = state.s55 & ~state.s129;
        state.s129 &= state.s55;
        state.s127 = state.s116 & state.s127;

        state.s127 = state.s144 ^ state.s127;
        state.s127 = state.s121 & ~state.s127;
        state.s127 = state.s126 ^ state.s127;
        state.s127 = state.s16 & ~state.s127;
        state.s127 = state.s22 ^ state.s127;
        state.s145 = state.s127 ^ state.s145;

        // From here s145, s83, s111, s21, s38 and s174 drive the next block, which ends in merges
        // into s82, s47, s146 and s97.
        state.s127 = state.s145 & ~state.s83;
        state.s127 &= ~state.s20;
        state.s22 = state.s145 | state.s111;
        state.s126 = state.s83 | state.s22;
        state.s126 = state.s22 ^ state.s126;
        state.s126 &= state.s21;

        state.s144 = state.s22 & ~state.s83;
        state.s144 = state.s145 ^ state.s144;
        state.s44 = state.s21 & state.s144;
        state.s144 &= ~state.s21;
        state.s119 = state.s22 & ~state.s83;
        state.s139 = state.s22 & ~state.s83;

        state.s138 = state.s22 & ~state.s111;
        state.s133 = state.s83 | state.s138;
        state.s133 = state.s145 ^ state.s133;
        state.s138 = state.s83 | state.s138;
        state.s138 |= state.s21;
        state.s131 = state.s145 & ~state.s111;

        state.s89 = state.s131 & ~state.s83;
        state.s89 = state.s111 ^ state.s89;
        state.s131 &= ~state.s83;
        state.s130 = state.s145 & ~state.s83;
        state.s114 = state.s145 ^ state.s111;
        state.s92 = state.s114 & ~state.s83;

        state.s74 = state.s21 | state.s92;
        state.s74 = state.s133 ^ state.s74;
        state.s92 &= ~state.s21;
        state.s92 = state.s89 ^ state.s92;
        state.s139 = state.s114 ^ state.s139;
        state.s139 &= ~state.s21;

        state.s139 = state.s133 ^ state.s139;
        state.s139 |= state.s38;
        state.s144 = state.s114 ^ state.s144;
        state.s131 = state.s114 ^ state.s131;
        state.s89 = state.s21 & state.s131;
        state.s89 = state.s38 | state.s89;

        state.s89 = state.s74 ^ state.s89;
        state.s131 = state.s21 & ~state.s131;
        state.s131 = state.s133 ^ state.s131;
        state.s139 = state.s131 ^ state.s139;
        state.s131 = state.s145 & ~state.s83;
        // (s145 & ~s83) ^ s145 equals s145 & s83.
        state.s131 = state.s145 ^ state.s131;

        state.s133 = state.s131 & ~state.s21;
        state.s126 = state.s131 ^ state.s126;
        state.s74 = state.s83 | state.s145;
        state.s74 = state.s22 ^ state.s74;
        state.s74 |= state.s21;
        state.s74 = state.s83 ^ state.s74;

        state.s74 |= state.s38;
        state.s74 = state.s144 ^ state.s74;
        state.s144 = state.s145 & state.s111;
        // s144 holds s145 & s111, so s111 & ~s144 reduces to s111 & ~s145 before the OR with s83.
        state.s22 = state.s111 & ~state.s144;
        state.s22 = state.s83 | state.s22;
        state.s90 = state.s144 ^ state.s83;

        state.s44 = state.s90 ^ state.s44;
        state.s44 &= ~state.s38;
        state.s133 = state.s144 ^ state.s133;
        state.s133 &= ~state.s38;
        state.s144 = state.s111 & ~state.s145;
        state.s112 = state.s144 & ~state.s21;

        state.s112 = state.s131 ^ state.s112;
        state.s112 &= ~state.s38;
        state.s112 = state.s126 ^ state.s112;
        state.s112 = state.s174 & ~state.s112;
        state.s126 = state.s144 & ~state.s83;
        state.s138 = state.s126 ^ state.s138;

        state.s138 = state.s174 & state.s138;
        state.s138 = state.s139 ^ state.s138;
        state.s82 = state.s138 ^ state.s82;
        state.s22 = state.s144 ^ state.s22;
        state.s22 = state.s21 & ~state.s22;
        state.s22 = state.s114 ^ state.s22;

        state.s44 = state.s22 ^ state.s44;
        state.s112 = state.s44 ^ state.s112;
        state.s47 = state.s112 ^ state.s47;
        state.s112 = state.s47 & state.s51;
        state.s44 = state.s47 & ~state.s51;
        state.s22 = state.s47 & ~state.s51;

        // s22 held s47 & ~s51, so XOR with s51 gives s47 | s51. For s47 = 0, s51 = 1 the result is
        // 1.
        state.s22 = state.s51 ^ state.s22;
        state.s119 = state.s144 ^ state.s119;
        state.s119 &= ~state.s21;
        state.s119 = state.s90 ^ state.s119;
        state.s133 = state.s119 ^ state.s133;
        state.s133 = state.s174 & ~state.s133;

        state.s133 = state.s74 ^ state.s133;
        state.s146 = state.s133 ^ state.s146;
        state.s144 ^= state.s83;
        state.s144 = state.s21 & ~state.s144;
        state.s144 ^= state.s83;
        state.s144 |= state.s38;

        state.s144 = state.s92 ^ state.s144;
        state.s144 &= state.s174;
        state.s144 = state.s89 ^ state.s144;
        state.s97 = state.s144 ^ state.s97;
        state.s24 = state.s147 & ~state.s24;
        state.s24 = state.s148 ^ state.s24;

        state.s24 = state.s2 & ~state.s24;
        state.s24 = state.s149 ^ state.s24;
        state.s150 = state.s24 ^ state.s150;
        // From here the new s150, together with s116, s117, s118, s151 and s121, drives a block
        // that is merged into s28.
        state.s120 = state.s150 ^ state.s120;
        state.s120 |= state.s118;
        state.s24 = state.s116 & state.s150;

        state.s149 = state.s117 & state.s150;
        // s149 is s117 & s150, so s150 & ~s149 reduces to s150 & ~s117.
        state.s2 = state.s150 & ~state.s149;
        state.s148 = state.s116 & ~state.s2;
        state.s148 = state.s2 ^ state.s148;
        state.s148 |= state.s118;
        state.s2 = state.s116 & ~state.s149;

        state.s2 = state.s149 ^ state.s2;
        state.s2 &= ~state.s118;
        state.s147 = state.s118 & ~state.s149;
        state.s144 = state.s116 & ~state.s149;
        state.s89 = state.s118 & state.s149;

        state.s92 = state.s116 & ~state.s149;
        state.s133 = state.s116 & state.s149;
        state.s133 = state.s150 ^ state.s133;
        state.s115 = state.s133 ^ state.s115;
        state.s115 &= state.s151;

        state.s2 = state.s133 ^ state.s2;
        state.s74 = state.s150 & ~state.s117;
        state.s119 = state.s116 & state.s74;
        state.s119 = state.s74 ^ state.s119;
        state.s147 = state.s119 ^ state.s147;
        state.s147 = state.s151 & ~state.s147;

        state.s119 &= ~state.s118;
        state.s90 = state.s116 & state.s74;
        state.s90 = state.s117 ^ state.s90;
        state.s23 = state.s90 ^ state.s23;
        state.s23 = state.s151 & ~state.s23;
        state.s23 = state.s119 ^ state.s23;

        state.s23 = state.s121 & ~state.s23;
        state.s24 = state.s74 ^ state.s24;
        state.s120 = state.s24 ^ state.s120;
        state.s120 = state.s151 & ~state.s120;
        state.s24 = state.s116 & state.s74;
        state.s24 = state.s149 ^ state.s24;

        state.s89 = state.s24 ^ state.s89;
        state.s89 = state.s151 & ~state.s89;
        state.s89 = state.s2 ^ state.s89;
        state.s2 = state.s118 & ~state.s24;
        state.s2 = state.s133 ^ state.s2;
        state.s120 = state.s2 ^ state.s120;

        state.s120 &= state.s121;
        state.s2 = state.s150 & ~state.s118;
        state.s133 = state.s117 ^ state.s150;
        state.s149 = state.s116 & ~state.s133;
        state.s119 = state.s133 ^ state.s116;
        state.s148 = state.s119 ^ state.s148;

        state.s119 = state.s116 & ~state.s133;
        state.s119 = state.s74 ^ state.s119;
        state.s119 ^= state.s118;
        state.s144 = state.s133 ^ state.s144;
        state.s122 = state.s144 ^ state.s122;
        state.s115 = state.s122 ^ state.s115;

        state.s115 = state.s121 & ~state.s115;
        state.s122 = state.s118 & ~state.s150;
        state.s122 = state.s24 ^ state.s122;
        state.s122 &= state.s151;
        state.s24 = state.s150 | state.s117;
        state.s92 = state.s24 ^ state.s92;

        state.s2 = state.s92 ^ state.s2;
        state.s122 = state.s2 ^ state.s122;
        state.s120 = state.s122 ^ state.s120;
        state.s28 = state.s120 ^ state.s28;
        state.s120 = state.s28 & ~state.s30;
        // (s28 & ~s30) ^ s28 equals s28 & s30. For s28 = 1, s30 = 1 the inner value is 0 and the
        // result is 1.
        state.s120 = state.s28 ^ state.s120;

        state.s120 |= state.s42;
        // The new s28 is combined with s83, s145, s20, s105, s25, s39, s30 and s42 into many
        // reused fields that feed the later merges into s32, s116, s7 and s63.
        state.s122 = state.s28 ^ state.s83;
        state.s2 = state.s145 & state.s122;
        state.s2 = state.s83 ^ state.s2;
        state.s92 = state.s122 ^ state.s145;
        state.s144 = state.s20 | state.s122;

        state.s133 = state.s145 & state.s122;
        state.s74 = state.s145 & state.s28;
        state.s90 = state.s83 | state.s28;
        state.s90 = state.s145 & ~state.s90;
        state.s90 &= ~state.s20;
        state.s114 = state.s28 & state.s83;

        state.s138 = state.s145 & state.s114;
        state.s138 = state.s114 ^ state.s138;
        state.s144 = state.s138 ^ state.s144;
        state.s144 = state.s105 & ~state.s144;
        state.s144 |= state.s25;
        state.s138 &= ~state.s20;

        state.s139 = state.s20 | state.s114;
        state.s139 = state.s92 ^ state.s139;
        state.s114 &= ~state.s20;
        state.s114 = state.s2 ^ state.s114;
        state.s114 = state.s105 & ~state.s114;
        state.s92 = state.s28 & ~state.s39;

        state.s126 = state.s92 ^ state.s30;
        state.s126 &= ~state.s42;
        state.s131 = state.s30 | state.s92;
        state.s131 = state.s92 ^ state.s131;
        state.s126 = state.s131 ^ state.s126;
        state.s131 = state.s92 & ~state.s30;

        state.s101 = state.s39 | state.s92;
        state.s64 = state.s101 & ~state.s30;
        state.s152 = state.s101 ^ state.s30;
        state.s153 = state.s42 | state.s152;

        state.s153 = state.s64 ^ state.s153;
        state.s153 &= ~state.s25;
        state.s101 &= ~state.s30;
        state.s154 = state.s28 & ~state.s30;
        state.s155 = state.s30 | state.s28;
        state.s156 = state.s28 & ~state.s30;

        state.s157 = state.s83 & ~state.s28;
        state.s90 = state.s157 ^ state.s90;
        state.s114 = state.s90 ^ state.s114;
        state.s114 &= ~state.s25;
        state.s90 = state.s145 & state.s157;
        state.s90 &= ~state.s20;

        state.s158 = state.s20 & state.s157;
        state.s157 = state.s83 & ~state.s157;
        state.s133 = state.s157 ^ state.s133;
        state.s159 = state.s145 & ~state.s157;
        state.s159 = state.s122 ^ state.s159;
        state.s159 |= state.s20;

        state.s74 = state.s157 ^ state.s74;
        state.s157 = state.s145 & ~state.s28;
        state.s138 = state.s157 ^ state.s138;
        state.s138 = state.s105 & ~state.s138;
        state.s138 = state.s139 ^ state.s138;
        state.s114 = state.s138 ^ state.s114;

        state.s114 ^= state.s118;
        state.s138 = state.s114 & ~state.s135;
        state.s139 = state.s114 & state.s135;
        // (s114 & s135) ^ s135 equals s135 & ~s114. Below, (s114 & ~s135) ^ s135 equals s114 |
        // s135.
        state.s139 = state.s135 ^ state.s139;
        state.s157 = state.s114 & state.s135;
        state.s160 = state.s114 & ~state.s135;

        state.s160 = state.s135 ^ state.s160;
        state.s161 = state.s114 & state.s135;
        state.s162 = state.s28 ^ state.s39;
        state.s156 = state.s162 ^ state.s156;
        state.s163 = state.s156 & ~state.s42;
        state.s163 |= state.s25;

        state.s162 ^= state.s30;
        state.s33 = state.s162 ^ state.s33;
        state.s162 = state.s39 & ~state.s28;
        state.s164 = state.s30 | state.s162;
        state.s84 = state.s164 ^ state.s84;
        state.s164 = state.s84 & ~state.s25;

        state.s164 = state.s84 ^ state.s164;
        state.s164 = state.s5 & ~state.s164;
        state.s154 = state.s162 ^ state.s154;
        state.s120 = state.s154 ^ state.s120;
        state.s120 |= state.s25;
        state.s120 = state.s33 ^ state.s120;

        state.s164 = state.s120 ^ state.s164;
        state.s32 = state.s164 ^ state.s32;
        state.s154 = state.s42 & ~state.s154;
        state.s154 |= state.s25;
        state.s101 = state.s162 ^ state.s101;
        state.s164 = state.s162 ^ state.s30;

        state.s164 = state.s42 & ~state.s164;
        state.s164 = state.s156 ^ state.s164;
        state.s154 = state.s164 ^ state.s154;
        state.s131 = state.s162 ^ state.s131;
        state.s4 = state.s131 ^ state.s4;
        state.s163 = state.s4 ^ state.s163;

        state.s162 = state.s39 & ~state.s162;
        state.s72 = state.s162 ^ state.s72;
        state.s72 &= state.s42;
        state.s72 = state.s64 ^ state.s72;
        state.s153 = state.s72 ^ state.s153;
        state.s153 &= ~state.s5;

        state.s153 = state.s154 ^ state.s153;
        state.s116 = state.s153 ^ state.s116;
        state.s153 = state.s135 & ~state.s116;
        state.s157 = state.s153 ^ state.s157;
        state.s153 = state.s116 ^ state.s135;
        // s72, s64 and s4 all take s114 & s153. s72 then takes s116, s64 takes s135, and s4 later
        // takes s171.
        state.s72 = state.s114 & state.s153;

        state.s72 = state.s116 ^ state.s72;
        state.s64 = state.s114 & state.s153;
        state.s64 = state.s135 ^ state.s64;
        state.s4 = state.s114 & state.s153;
        state.s131 = state.s146 & ~state.s116;
        state.s164 = state.s116 & state.s135;

        state.s156 = state.s114 & ~state.s164;
        // s164 is s116 & s135, so s135 & ~s164 reduces to s135 & ~s116 before being cleared from
        // s114.
        state.s120 = state.s135 & ~state.s164;
        state.s120 = state.s114 & ~state.s120;
        state.s33 = state.s146 & state.s116;
        state.s84 = state.s116 | state.s135;
        state.s165 = state.s114 & state.s84;

        state.s165 = state.s153 ^ state.s165;
        state.s161 = state.s84 ^ state.s161;
        state.s166 = state.s114 & ~state.s84;
        state.s167 = state.s114 & state.s84;
        state.s167 = state.s135 ^ state.s167;
        state.s168 = state.s84 ^ state.s114;

        state.s156 = state.s84 ^ state.s156;
        state.s169 = state.s84 & ~state.s135;
        state.s169 = state.s114 & ~state.s169;
        state.s170 = state.s114 & ~state.s84;
        state.s170 = state.s116 ^ state.s170;
        state.s171 = state.s116 & ~state.s135;

        state.s4 = state.s171 ^ state.s4;
        state.s172 = state.s114 & state.s171;
        state.s120 = state.s171 ^ state.s120;
        state.s171 = state.s114 & state.s171;
        state.s171 = state.s84 ^ state.s171;
        state.s155 = state.s162 ^ state.s155;

        state.s162 = state.s155 & ~state.s42;
        state.s162 = state.s101 ^ state.s162;
        state.s162 |= state.s25;
        // s155 & ~s42 was already used for s162 above. s155 is masked in place only after that
        // read.
        state.s155 &= ~state.s42;
        state.s155 = state.s30 ^ state.s155;
        state.s155 |= state.s25;

        state.s155 = state.s126 ^ state.s155;
        state.s155 &= state.s5;
        state.s155 = state.s163 ^ state.s155;
        state.s7 = state.s155 ^ state.s7;
        state.s155 = state.s28 & ~state.s83;

        state.s163 = state.s145 & state.s155;
        state.s163 = state.s155 ^ state.s163;
        state.s126 = state.s105 & ~state.s163;
        state.s101 = state.s20 | state.s155;
        state.s101 = state.s74 ^ state.s101;
        state.s101 &= state.s105;

        state.s101 = state.s163 ^ state.s101;
        state.s101 |= state.s25;
        state.s163 = state.s145 & ~state.s155;
        state.s74 = state.s83 | state.s155;
        state.s173 = state.s74 ^ state.s145;
        state.s90 = state.s173 ^ state.s90;

        state.s90 &= state.s105;
        state.s163 = state.s74 ^ state.s163;
        state.s163 &= ~state.s20;
        state.s163 = state.s133 ^ state.s163;
        state.s127 = state.s74 ^ state.s127;
        state.s74 = state.s145 & ~state.s155;

        state.s74 = state.s155 ^ state.s74;
        state.s74 &= state.s20;
        state.s74 = state.s122 ^ state.s74;
        state.s126 = state.s74 ^ state.s126;
        state.s101 = state.s126 ^ state.s101;
        state.s63 = state.s101 ^ state.s63;

        // s101 is rebuilt from values set earlier in this pass. s92 still holds s28 & ~s39 and
        // s152 holds (s39 | s92) ^ s30, so the value left in s101 depends only on the current s28,
        // s39, s30 and s42.
        state.s101 = state.s28 & ~state.s30;
        state.s101 = state.s92 ^ state.s101;
        state.s101 |= state.s42;
        state.s101 = state.s152 ^ state.s101;
    }
}
