/*
 * Checks whether text is a literal IPv4 or IPv6 address, with no network lookup. IPv4 uses a regex
 * that captures four groups of 1–3 digits, then checks each group's range and leading zeros. IPv6
 * splits on colons, adjusts for "::", validates each hex group, and sends a dotted tail to isIpv4.
 * getInstance returns one shared instance.
 */
package com.mobile.launcher;

import org.apache.commons.validator.routines.RegexValidator;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/// <summary>
/// Represents an IP Address validator
/// </summary>
public class IpAddressValidator implements Serializable {

    private static final long serialVersionUID = -919201640201914789L;
    private final RegexValidator ipv4Pattern = new RegexValidator(
            "^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    private static final IpAddressValidator instance = new IpAddressValidator();

    public static IpAddressValidator getInstance(){
        return instance;
    }

    /**
     * Check if the ip text is Ipv4 or IPV6.
     * @param ipText
     * @return If the ip is IPV4 or IPV6 return true, else return false.
     */
    public boolean isValid(String ipText) {
        return isIpv4(ipText) || isIpv6(ipText);
    }

    /**
     * Check the given string is IPV4.
     *
     * @param ipText 需要检测的ip地址.
     * @return 返回true如果ip地址是IPV4，否则返回false.
     */
    public boolean isIpv4(String ipText) {
        String[] matchGroups = this.ipv4Pattern.match(ipText);
        if (matchGroups == null) {
            return false;
        }
        int octet;
        for (String octetText : matchGroups) {
            if (octetText == null || octetText.length() == 0) {
                return false;
            }
            try {
                octet = Integer.parseInt(octetText);
            }catch (NumberFormatException ex){
                return false;
            }
            if (octet > 255) {
                return false;
            }
            // Leading zeros are refused: "0" passes, but "01" and "007" fail.
            if (octetText.length() > 1 && octetText.startsWith("0")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check the given string is IPV6.
     *
     * @param ipText 需要检测的ip地址.
     * @return 返回true如果ip地址是IPV6，否则返回false.
     */
    public boolean isIpv6(String ipText) {
        // ipText must be non-null, since contains throws on null.
        boolean hasKey = ipText.contains("::");
        // More than one "::" is refused, for example "1::2::3".
        if (hasKey && ipText.indexOf("::") != ipText.lastIndexOf("::")) {
            return false;
        } else if ((ipText.startsWith(":") && !ipText.startsWith("::")) || // Single colon at start
                (ipText.endsWith(":") && !ipText.endsWith("::"))) { // Single colon at end
            return false;
        } else {
            String[] octets = ipText.split(":");
            if (hasKey) {
                List<String> octetList = new ArrayList<String>(Arrays.asList(octets));
                // Example: "1::" splits to ["1"] and gains a trailing "", giving ["1",""]. "::1"
                // splits to ["","","1"] and loses its first entry, giving ["","1"]. Either way,
                // the "::" leaves a single empty group.
                if (ipText.endsWith("::")) {
                    // String.split() drop ending empty segments
                    octetList.add("");
                } else if (ipText.startsWith("::") && !octetList.isEmpty()) {
                    octetList.remove(0);
                }
                octets = octetList.toArray(new String[octetList.size()]);
            }
            // More than 8 groups can never fit in 128 bits.
            if (octets.length > 8) {
                return false;
            }
            int validOctets = 0;
            // After the adjustment above, "::" leaves exactly one empty group, so a second empty
            // group in a row means malformed input.
            int emptyOctets = 0; // consecutive empty chunks
            for (int index = 0; index < octets.length; index++) {
                String octet = octets[index];
                if (octet.length() == 0) {
                    emptyOctets++;
                    if (emptyOctets > 1) {
                        return false;
                    }
                } else {
                    emptyOctets = 0;
                    // Is last chunk an IPv4 address?
                    if (octet.contains(".")) {
                        if (!ipText.endsWith(octet)) {
                            return false;
                        }
                        // A dotted group fills two 16-bit slots, so it may sit at most at position
                        // 6; anything later would exceed eight groups.
                        if (index > octets.length - 1 || index > 6) {
                            // IPv4 occupies last two octets
                            return false;
                        }
                        if (!isIpv4(octet)) {
                            return false;
                        }
                        validOctets += 2;
                        continue;
                    }
                    // Groups hold at most 4 hex digits. A leading minus parses to a negative
                    // value, which the range check below rejects.
                    if (octet.length() > 4) {
                        return false;
                    }
                    int octetInt = 0;
                    try {
                        octetInt = Integer.valueOf(octet, 16);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if (octetInt < 0 || octetInt > 0xffff) {
                        return false;
                    }
                }
                // Empty groups are counted too, so "::" alone counts as one group.
                validOctets++;
            }
            // Without "::" all eight slots must be filled, for example "1:2:3:4:5:6:7:8". With
            // "::" fewer are allowed, as in "1::2".
            if (validOctets < 8 && !hasKey) {
                return false;
            }
            return true;
        }
    }
}
