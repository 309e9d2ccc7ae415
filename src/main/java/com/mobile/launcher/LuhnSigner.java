/*
 * Hashes the input to hex through Hasher.hashHex and derives a two-digit check value from its hex
 * digits. It splices the ones digit and the tens digit into fixed positions of the hex and returns
 * a lowercase string two characters longer.
 */
package com.mobile.launcher;

public class LuhnSigner {
	// Inserts a two-digit Luhn-style checksum over the hex digits of the hash.
	public static String signWithCheckDigits(String input)
    {
        String hex = Hasher.hashHex(input.getBytes(), true);
        byte[] chars = hex.toLowerCase().getBytes();
        int sum = 0;
        int index = 0;
        while(index < chars.length) {
            // Digits a–f count as 10–15. Even indexes add the value; odd indexes double it and add
            // both digits, so 'c' at index 3 gives 24 and adds 6.
            if((chars[index] >= 48) && (chars[index] <= 57)) {
                int digit = chars[index] - 48;
                if(index % 2 == 0) {
                    sum = sum + digit;
                }
                else {
                    digit = digit * 2;
                    sum = sum + (digit % 10) + digit / 10;
                }
            }
            else if((chars[index] >= 97) && (chars[index] <= 102)) {
                int digit = chars[index] - 87;
                if(index % 2 == 0) {
                    sum = sum + digit;
                }
                else {
                    digit *= 2;
                    sum = sum + (digit % 10) + digit / 10;
                }
            }

            ++index;
        }

        // A sum of 237 keeps 37: 7 goes after the sixth character and 3 goes at output index 17.
        // The hex must have at least 16 characters, or substring throws.
        sum %= 100;
        int ones = sum % 10;
        int tens = sum / 10;
        String result;
        StringBuilder builder = new StringBuilder();
        builder.append(hex.substring(0, 6));
        builder.append(ones);
        builder.append(hex.substring(6, 16));
        builder.append(tens);
        builder.append(hex.substring(16));
        result = builder.toString().toLowerCase();
        return result;
    }
}
