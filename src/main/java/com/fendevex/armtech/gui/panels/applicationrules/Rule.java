package com.fendevex.armtech.gui.panels.applicationrules;

import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A  Rule is a data object for holding information concerning Arm Rules.
 * 
 * As many of the Rule fields could be empty or null, empty Strings are used as
 * defaults. Vectors supporting a list of  Strings are used to store items that
 * support multiple entries, such as the list of the arguments, arguments to be
 * excluded, and user environment list.
 * 
 * For string parsing, DELIMITER separates multiple entries in a field. The
 * delimiters ";", "," and the escape character "\" are represented by
 * constants.
 */

public class Rule implements Comparator, Comparable {
    
    /** the maximum rule strength */
    public static final int MAX_RULE_STRENGTH = ((int) Byte.MAX_VALUE);
    
    /** the minimum rule strength */
    public static final int MIN_RULE_STRENGTH = ((int) Byte.MIN_VALUE);
    
    /** the rule number representing a null rule */
    public static final String NULL_RULE_NUMBER = new String("");
    
    /** the minimum rule number */
    public static final int MIN_RULE_NUMBER = 1;
    
    /** the maximum rule number */
    public static final int MAX_RULE_NUMBER = 65535;
    
    /**
     * Named flags passed to createString in place of bare booleans. The escaped form can be parsed
     * back into the same list by createList.
     */
    private final static boolean ESCAPE_DELIMITER = true;
    
    private final static boolean DO_NOT_ESCAPE_DELIMITER = false;
    
    /**
     * Named flags for createString. NEGATE puts NEGATIVE_OPERATOR before every element, as the
     * excluded-list display getters do.
     */
    private final static boolean NEGATE = true;
    
    private final static boolean DO_NOT_NEGATE = false;
    
    /** the string representing kernel and file behaviour */
    public static final String KERNEL_AND_FILE = "2";
    
    /** the string representing file only behaviour */
    public static final String FILE_ONLY = "1";
    
    /** the string representing kernel only behaviour */
    public static final String KERNEL_ONLY = "0";
    
    /** the rule number field name */
    public static final String NUMBER_FIELD = "rule:";
    
    /** the path field name */
    public static final String PATH_FIELD = "path:";
    
    /** the command field name */
    public static final String COMMAND_FIELD = "command:";
    
    /** the argument field name */
    public static final String ARG_FIELD = "arg:";
    
    /** the excluded argument field name */
    public static final String EXCLUDED_ARG_FIELD = "!arg:";
    
    /** the environment field name */
    public static final String ENV_FIELD = "env:";
    
    /** the excluded environment field name */
    public static final String EXCLUDED_ENV_FIELD = "!env:";
    
    /** the application field name */
    public static final String APPLICATION_FIELD = "appl:";
    
    /** the rule strength field name */
    public static final String RULE_STRENGTH_FIELD = "rule-strength:";
    
    /** the process strength field name */
    public static final String PROC_STRENGTH_FIELD = "proc-strength:";
    
    /**
     * Only setLocale changes this. The locale argument of the full constructor is not stored, so
     * it stays "" there.
     */
    protected String myLocale = "";
    
    /** the delimiter character between multiple items in a field */
    public static final String DELIMITER = ";";
    
    /** the delimiter character between options within an item */
    public static final String INC_AND_EXCL_DELIMITER = ",";
    
    /** the negative operator character */
    public static final String NEGATIVE_OPERATOR = "!";
    
    /** the escape character to allow for inclusion of the delimiter character in a String */
    public static final String ESCAPE_CHARACTER = "\\";
    
    /** the fully qualified pathname of the executable program */
    protected String myPathName = "";
    
    /** the number assigned to the rule */
    protected String myRuleNumber = "1";
    
    /** the number assigned to the rule strength */
    protected String myRuleStrength = "0";
    
    /** the number assigned to the application to which the rule applies */
    protected String myApplication = "0";
    
    /** the command used for executing the program */
    protected String myCommand = "";
    
    /** the number assigned to the process strength */
    protected String myProcessStrength = "0";
    
    /** the number representing the kernel calibration option and file automapping option */
    protected String myKernelFileOption = "2";
    
    /** the list of optional arguments for the executable program */
    protected Vector myArgumentList;
    
    /** the list of arguments to be excluded */
    protected Vector myExcludedArgumentList;
    
    /** the list of environment settings for the executable program */
    protected Vector myExcludedEnvironmentListPlaceholderUnused;
    
    /** the list of environment settings for the executable program */
    protected Vector myEnvironmentList;
    
    /** the list of environment settings to be excluded  */
    protected Vector myExcludedEnvironmentList;
    
    /**
     * Constructs an empty rule object. Initial values: program name = "", rule
     * number = "1", rule option = "2".
     * 
     */
    public Rule() {
        super();
    }
    
    /**
     * Constructs a Rule object from a rule number and data strings. All items
     * are assumed to belong to the new object. No item should be null.
     * 
     * @param locale
     *            the locale (not used)
     * @param pRuleNumber
     *            the new rule number
     * @param pPathName
     *            the program name for the rule
     * @param pRuleStrength
     *            the rule strength
     * @param pProcessStrength
     *            the process strength
     * @param pApplication
     *            the application to which the rules apply
     * @param pArguments
     *            a string containing any optional arguments for executing the
     *            program
     * @param pEnvironments
     *            a string containing any environment settings
     * @param pCommand
     *            a command used for executing the program
     * @param pKernelFileOption
     *            the kernel calibration option and file automapping option
     *            ("0"=kernel only, "1"=file only, "2"=kernel and file)
     */
    public Rule(String locale, String pRuleNumber, String pPathName,
            String pRuleStrength, String pProcessStrength, String pApplication,
            String pArguments, String pEnvironments, String pCommand,
            String pKernelFileOption) {
        // Runs the no-argument constructor first, so any field not assigned below keeps its
        // default. The excluded lists stay null here, and their String getters return "" for that
        // case.
        this();
        myRuleNumber = pRuleNumber;
        myPathName = pPathName;
        myProcessStrength = pProcessStrength;
        myRuleStrength = pRuleStrength;
        myApplication = pApplication;
        // Parses the text with createList, so pArguments uses the escaped form: "-a;-b \;" becomes
        // ["-a", "-b ;"].
        setArguments(pArguments);
        setEnvironment(pEnvironments);
        myCommand = pCommand;
        myKernelFileOption = pKernelFileOption;
        // Every rule built with this constructor prints itself to standard output.
        System.out.println(this.toString());
        
    }
    
    /**
     * Adds an optional argument in the form of a string to the rule.
     * 
     * @param pArg
     *            the string containing optional argument for executing the
     *            program
     */
    public void addArgument(String pArg) {
        // The list is created on first use, so adding to a rule whose list was never set still
        // works.
        if (myArgumentList == null)
            myArgumentList = new Vector();
        myArgumentList.addElement(pArg);
    }
    
    /**
     * Adds an environment setting argument in the form of a string to the rule.
     * 
     * @param pEnv
     *            a string containing environment setting for executing the
     *            program
     */
    public void addEnvironment(String pEnv) {
        if (myEnvironmentList == null)
            myEnvironmentList = new Vector();
        myEnvironmentList.addElement(pEnv);
    }
    
    /**
     * Adds an optional argument in the form of a string to the excluded
     * argument list belonging to this rule.
     * 
     * @param pExcludedArg
     *            the string containing optional argument for executing the
     *            program
     */
    public void addExcludedArgument(String pExcludedArg) {
        if (myExcludedArgumentList == null)
            myExcludedArgumentList = new Vector();
        myExcludedArgumentList.addElement(pExcludedArg);
    }
    
    /**
     * Adds an environment setting in the form of a string to the vector
     * containing all excluded environment settings specified for this rule.
     * 
     * @param pExcludedEnv
     *            a string containing environment setting for executing the
     *            program
     */
    public void addExcludedEnvironment(String pExcludedEnv) {
        if (myExcludedEnvironmentList == null)
            myExcludedEnvironmentList = new Vector();
        myExcludedEnvironmentList.addElement(pExcludedEnv);
    }
    
    /**
     * Returns an int indicating the result of this Rule object compared to
     * selectedRule. This int is negative, zero, or positive depending
     * on whether this rule is less than, equal to, or greater than
     * selectedRule: compared in terms of the natural order of their rule
     * numbers.
     * 
     * @param selectedRule
     *            the rule object to be compared to this
     */
    public int compareTo(Rule selectedRule) {
        // Rule numbers are compared as integers, not as text: "9" sorts before "10". A number that
        // does not parse, such as NULL_RULE_NUMBER, throws NumberFormatException.
        Integer numberA = new Integer(getRuleNumber());
        Integer numberB = new Integer(selectedRule.getRuleNumber());
        return numberA.compareTo(numberB);
    }
    
    /**
     * Return an int indicating the result of the first Rule object compared to
     * the second Rule object. This int is negative, zero, or positive depending
     * on whether rule1 is less than, equal to, or greater than rule2: compared
     * in terms of the natural order of their rule numbers.
     * 
     * @param rule1
     *            the first rule to be compared
     * @param rule2
     *            the second rule to be compared
     */
    public int compare(Rule rule1, Rule rule2) {
        // Overload for callers whose static types are Rule. Generic code always reaches the Object
        // version below.
        return rule1.compareTo(rule2);
    }
    
    public int compare(Object rule1, Object rule2) {
        // Required by the raw Comparator interface. An argument that is not a Rule throws
        // ClassCastException.
        return ((Rule) rule1).compareTo((Rule) rule2);
    }
    
    /**
     * Return an int indicating the result of this Rule object compared to the
     * second Rule object. This int is negative, zero, or positive depending on
     * whether this Rule (this) is less than, equal to, or greater than rule:
     * compared in terms of the natural order of their rule numbers.
     * 
     * @param rule
     *            the Rule to be compared to this
     */
    public int compareTo(Object rule) {
        // Required by the raw Comparable interface, so that sorting Rule objects uses the
        // rule-number order.
        return compareTo((Rule) rule);
    }
    
    /**
     * Creates a vector of Strings from the string provided. Any ESCAPE_CHARS
     * followed by DELIMITER are removed to allow for the DELIMITER to be part
     * of any of the elements.
     * 
     * @param pString
     *            the string to be broken apart
     */
    private Vector createList(String pString) {
        int i = -1;
        String str = "";
        // StringTokenizer never returns empty tokens, so runs of DELIMITER collapse. "-a;;-b"
        // gives ["-a", "-b"], and empty items are never stored. A null pString throws here.
        StringTokenizer strtok = new StringTokenizer(pString, DELIMITER);
        Vector vect = new Vector(strtok.countTokens());
        
        while (strtok.hasMoreTokens()) {
            // Text from earlier tokens is kept in str while escapes join tokens, so one item can
            // span several tokens.
            str += strtok.nextToken();
            
            // Only the last character is checked, so "\\;" also counts as an escaped delimiter.
            // Example: "{} \\;" yields "{} \;".
            if (str.endsWith(ESCAPE_CHARACTER)) {
                // A trailing escape counts only if a DELIMITER really followed it in the input.
                // "abc\" keeps its backslash, while "abc\;" becomes "abc;".
                if (strtok.hasMoreTokens()
                        || (!strtok.hasMoreTokens() && pString
                        .endsWith(DELIMITER))) {
                    // Swaps the escape for the delimiter that the tokenizer removed, then keeps
                    // reading into the same item.
                    str = str.substring(0, str.length() - 1) + DELIMITER;
                    continue;
                }
            }
            
            if (str.length() <= 0)
                continue;
            vect.addElement(str);
            str = "";
        }
        
        // Adds the last item when the input ended on an escaped delimiter, because the loop's
        // continue skipped the add.
        if (str.length() > 0)
            vect.addElement(str);
        
        return vect;
    }
    
    /**
     * Creates a String from the Vector provided.
     * 
     * @param pVector
     *            the Vector of Strings to be concatenated
     */
    private String createString(Vector pVector) {
        return createString(pVector, ESCAPE_DELIMITER);
    }
    
    /**
     * Creates a String from the Vector provided.
     * 
     * @param pVector
     *            the Vector of Strings to be concatenated
     */
    private String createString(Vector pVector, boolean escapeTheDelimiter) {
        return createString(pVector, escapeTheDelimiter, DO_NOT_NEGATE);
    }
    
    /**
     * Creates a String from the Vector provided, optionally prepending "!" to
     * each element.
     * 
     * @param pVector
     *            the Vector of Strings to be concatenated
     * @param escapeTheDelimiter
     *            the flag indicating whether to escape the delimiter or not.
     * @param addTheNegation
     *            the flag indicating whether to add negative operator or not.
     */
    private String createString(Vector pVector, boolean escapeTheDelimiter,
            boolean addTheNegation) {
        // A null list yields "". This is why the ForDisplay getters of the excluded lists need no
        // null check of their own.
        StringBuffer returnString = new StringBuffer(30);
        if (pVector != null) {
            for (int i = 0; i < pVector.size(); i++) {
                // DELIMITER goes only between items, so one item gives no delimiter and ["-a",
                // "-b"] gives "-a;-b".
                returnString.append(i == 0 ? "" : DELIMITER);
                returnString.append(addTheNegation ? NEGATIVE_OPERATOR : "");
                // Unescaped output cannot always be parsed back: the item "-a;" would come back as
                // "-a". The escaped form "-a\;" round-trips, unless an item ends in
                // ESCAPE_CHARACTER, which then joins it to the next item.
                returnString
                        .append(escapeTheDelimiter ? escapeDelimiters((String) pVector
                        .elementAt(i))
                        : pVector.elementAt(i));
            }
        }
        return returnString.toString();
    }
    
    /**
     * Returns true if the rule number provided is equal to the rule number for
     * the rule object, otherwise it returns false.
     * 
     * @param pRule
     *            the rule object to be compared
     */
    
    public boolean equals(Rule pRule) {
        // This overload is chosen only when the argument's static type is Rule. Collections call
        // equals(Object) instead.
        return (this.compareTo(pRule) == 0);
    }
    
    /**
     * Returns true if the rule number provided is equal to the rule number for
     * the rule object, otherwise it returns false.
     * 
     * @param pRule
     *            the rule object to be compared
     */
    public boolean equals(Object pRule) {
        // The number strings are compared as text here. So "01" and "1" are unequal here, while
        // compareTo treats them as equal. An argument that is not a Rule throws
        // ClassCastException.
        return (this.getRuleNumber().compareTo(((Rule) pRule).getRuleNumber()) == 0);
    }
    
    /**
     * Inserts escape characters before any DELIMITER present in the String
     * provided.
     * 
     * @param aEscString
     *            the string to be escaped
     */
    private String escapeDelimiters(String aEscString) {
        // Create a StringBuffer so that a changes can be made easily.
        StringBuffer formattedString = new StringBuffer(aEscString);
        // Move through the String one character at a time, looking for the
        // DELIMITER.  When found, insert the ESCAPE_CHARACTER before it.
        for (int i = 0; i < formattedString.length(); i++) {
            // Only the first character of DELIMITER is looked for.
            if (formattedString.charAt(i) == DELIMITER.charAt(0)) {
                // The insert shifts the delimiter to i + 1. The i++ steps onto it, and the loop's
                // own increment steps past it, so each delimiter is escaped once rather than
                // forever. Example: "a;b" becomes "a\;b".
                formattedString.insert(i++, ESCAPE_CHARACTER);
            }
        }
        return formattedString.toString();
    }
    
    /** Returns the String value representing the application */
    public String getApplication() {
        return myApplication;
    }
    
    /**
     * Returns the count of the array of tokens present in the string
     * provided.
     */
    private int getArgsCount(String aRuleString) {
        // Counts raw tokens and ignores escapes: "a\;b" counts 2, although createList makes one
        // item of it.
        int size = new StringTokenizer(aRuleString, ";").countTokens();
        return size;
    }
    
    /**
     * Returns the optional argument found at position i in the argument list.
     * 
     * @param i
     *            the position in the sequence of arguments
     */
    public String getArgument(int i) {
        String retStr = new String("");
        // An index at or past the end yields "" instead of throwing.
        if (i < myArgumentList.size()) retStr = (String) myArgumentList.elementAt(i);
        return retStr;
    }
    
    /** Returns the number of argument in the rule */
    public int getArgumentCount() {
        return myArgumentList == null ? 0 : myArgumentList.size();
    }
    
    /** Returns a vector of arguments in the list */
    public Vector getArgumentList() {
        if(myArgumentList == null)
        return new Vector();
        // Returns a copy, so changes to the returned Vector do not reach this rule.
        return new Vector(myArgumentList);
    }
    
    /** Returns the String of optional arguments for executing the program */
    public String getArguments() {
        if (myArgumentList == null) return new String("");
        // Items are joined as stored, with no escaping. This suits display text, but it cannot be
        // fed back to setArguments when an item holds DELIMITER.
        return createString(myArgumentList, DO_NOT_ESCAPE_DELIMITER);
    }
    
    /**
     * Returns a string of the arguments found in the argument list in a format
     * for display in a list. The strings in the argument list have been
     * escaped.
     */
    public String getArgumentsForDisplay() {
        if (myArgumentList == null) return new String("");
        return createString(myArgumentList, ESCAPE_DELIMITER);
    }
    
    /**
     * Returns a string of the arguments found in the argument list in a format
     * for display in a text field and need to be escaped. It reconstructs the
     * string as typed in by the user and excludes the field identifier text.
     */
    public String getArgumentsForTextField() {
        if (myArgumentList == null) return new String("");
        // Escaped so that setArguments(getArgumentsForTextField()) rebuilds the same list. ["-b
        // ;"] becomes "-b \;".
        return createString(myArgumentList, ESCAPE_DELIMITER);
    }
    
    /** Returns the command string */
    public String getCommand() {
        return myCommand;
    }
    
    /**
     * Returns the environment setting found at position i in the environment
     * list.
     * 
     * @param i
     *            the position in the sequence of environment settings passed to
     *            the program
     */
    public String getEnvironment(int i) {
        String retStr = new String("");
        if (i < myEnvironmentList.size()) retStr = (String) myEnvironmentList.elementAt(i);
        return retStr;
    }
    
    /** Returns the number of environment settings in the rule */
    public int getEnvironmentCount() {
        return myEnvironmentList == null ? 0 : myEnvironmentList.size();
    }
    
    /** Returns a vector of environment settings */
    public Vector getEnvironmentList() {
        if(myEnvironmentList == null)
        return new Vector();
        return new Vector(myEnvironmentList);
    }
    
    /** Returns the String of environment settings for executing the program */
    public String getEnvironments() {
        if (myEnvironmentList == null) return new String("");
        return createString(myEnvironmentList, DO_NOT_ESCAPE_DELIMITER);
    }
    
    /**
     * Returns a string of the environments found in the environment list in a
     * format for display in a list.
     */
    public String getEnvironmentsForDisplay() {
        if (myEnvironmentList == null) return new String("");
        return createString(myEnvironmentList, ESCAPE_DELIMITER);
    }
    
    /**
     * Returns a string of the environment settings found in the environment
     * list in a format for display in a text field and need to be escaped. It
     * reconstructs the string as typed in by the user and excludes the field
     * identifier text.
     */
    public String getEnvironmentsForTextField() {
        if (myEnvironmentList == null) return new String("");
        return createString(myEnvironmentList, ESCAPE_DELIMITER);
    }
    
    /**
     * Returns the excluded argument found at position i in the excluded
     * argument list.
     * 
     * @param i
     *            the position in the sequence of excluded arguments
     */
    public String getExcludedArgument(int i) {
        String retStr = new String("");
        if (i < myExcludedArgumentList.size()) retStr = (String) myExcludedArgumentList
                .elementAt(i);
        return retStr;
    }
    
    /** Returns the number of excluded argument in the list */
    public int getExcludedArgumentCount() {
        return myExcludedArgumentList == null ? 0 : myExcludedArgumentList.size();
    }
    
    /** Returns a vector of excluded arguments in the list */
    public Vector getExcludedArgumentList() {
        if(myExcludedArgumentList == null)
            return new Vector();
            return new Vector(myExcludedArgumentList);
    }
    
    /** Returns the String of excluded arguments for executing the program */
    public String getExcludedArguments() {
        if (myExcludedArgumentList == null) return new String("");
        return createString(myExcludedArgumentList, DO_NOT_ESCAPE_DELIMITER);
    }
    
    /**
     * Returns a string of the arguments found in the excluded argument list in
     * a format for display in a field.
     */
    public String getExcludedArgumentsForDisplay() {
        // Each item gets NEGATIVE_OPERATOR in front and is escaped. ["-a", "-d;"] becomes
        // "!-a;!-d\;".
        return createString(myExcludedArgumentList, ESCAPE_DELIMITER,
                NEGATE);
    }
    
    /**
     * Returns a string of the arguments found in the excluded argument list in
     * a format for display in a text field and need to be escaped. It
     * reconstructs the string as typed in by the user and excludes the field
     * identifier text.
     */
    public String getExcludedArgumentsForTextField() {
        if (myExcludedArgumentList == null) return new String("");
        // Unlike the ForDisplay form, this adds no NEGATIVE_OPERATOR, so the text parses straight
        // back with setExcludedArguments.
        return createString(myExcludedArgumentList, ESCAPE_DELIMITER);
    }
    
    /**
     * Returns the excluded environment setting found at position i in the
     * excluded environment list.
     * 
     * @param i
     *            the position in the sequence of excluded environment settings
     */
    public String getExcludedEnvironment(int i) {
        String retStr = new String("");
        if (i < myExcludedEnvironmentList.size()) retStr = (String) myExcludedEnvironmentList
                .elementAt(i);
        return retStr;
    }
    
    /** Returns the number of excluded environment settings in the rule */
    public int getExcludedEnvironmentCount() {
        return myExcludedEnvironmentList == null ? 0 : myExcludedEnvironmentList.size();
    }
    
    /** Returns a vector of excluded environment settings */
    public Vector getExcludedEnvironmentList() {
        if(myExcludedEnvironmentList == null)
            return new Vector();
            return new Vector(myExcludedEnvironmentList);
    }
    
    /**
     * Returns the String of excluded environment settings
     */
    public String getExcludedEnvironments() {
        if (myExcludedEnvironmentList == null) return new String("");
        return createString(myExcludedEnvironmentList, DO_NOT_ESCAPE_DELIMITER);
    }
    
    /**
     * Returns a string of the excluded environments found in the excluded
     * environment list in a format for display in a field.
     */
    public String getExcludedEnvironmentsForDisplay() {
        return createString(myExcludedEnvironmentList, ESCAPE_DELIMITER,
                NEGATE);
    }
    
    /**
     * Returns a string of the excluded environment settings found in the
     * excluded environment list in a format for display in a text field and
     * need to be escaped. It reconstructs the string as typed in by the user
     * and excludes the field identifier text.
     */
    public String getExcludedEnvironmentsForTextField() {
        if (myExcludedEnvironmentList == null) return new String("");
        return createString(myExcludedEnvironmentList, ESCAPE_DELIMITER);
    }
    
    /**
     * Returns the kernel calibration option and file automapping option
     */
    public String getKernelFileOption() {
        return myKernelFileOption;
    }
    
    /** Returns the locale */
    public String getLocale() {
        return myLocale;
    }
    
    /** Returns the fully qualified pathname of the program */
    public String getPathName() {
        return myPathName;
    }
    
    /** Returns the number assigned to the process strength */
    public String getProcessStrength() {
        return myProcessStrength;
    }
    
    /** Returns the number assigned to the rule */
    public String getRuleNumber() {
        return myRuleNumber;
    }
    
    /** Returns the number assigned to the rule strength */
    public String getRuleStrength() {
        return myRuleStrength;
    }
    
    public static void main(String[] args) {
        
        Rule rule = new Rule();
        // Parses to the one item "-a;". Prints "-a;" and then "-a\;".
        rule.setArguments("-a\\;");
        System.out.println(rule.getArguments());
        System.out.println(rule.getArgumentsForTextField());
        System.out.println();
        
        rule.setArguments("-a;-b");
        System.out.println(rule.getArguments());
        System.out.println(rule.getArgumentsForTextField());
        System.out.println();
        
        // Parses to ["-a", "-b ;"]. The empty item after the last delimiter is dropped.
        rule.setArguments("-a;-b \\;;");
        System.out.println(rule.getArguments());
        System.out.println(rule.getArgumentsForTextField());
        System.out.println();
        
        // Gives four items. INC_AND_EXCL_DELIMITER is not a separator here, so "-k1,2n" stays
        // whole.
        rule.setArguments("-a;-k1,2n;-c \"hello\";-d");
        System.out.println(rule.getArguments());
        System.out.println(rule.getArgumentsForTextField());
        System.out.println();
        
        // Parses to the one item ";-c;\\". The final backslashes stay, because no delimiter
        // follows them.
        rule.setArguments("\\;-c\\;\\\\");
        System.out.println(rule.getArguments());
        System.out.println(rule.getArgumentsForTextField());
        System.out.println();
        
        rule.setArguments("-exec ls -l {} \\\\;");
        System.out.println(rule.getArguments());
        System.out.println(rule.getArgumentsForTextField());
        System.out.println();
        
        // Parses to ["-a", "-b", "-c", "-d;"]. The display line is "!-a;!-b;!-c;!-d\;".
        rule.setExcludedArguments("-a;-b;-c;-d\\;");
        System.out.println(rule.getExcludedArguments());
        System.out.println(rule.getExcludedArgumentsForTextField());
        System.out.println(rule.getExcludedArgumentsForDisplay());
        System.out.println();
        
    }
    
    /**
     * Sets the String representation to be used for the application number.
     * 
     * @param pApplication
     *            the string value representing the application number
     */
    public void setApplication(String pApplication) {
        myApplication = pApplication;
    }
    
    /**
     * Sets the argument list from a string containing arguments separated by
     * DELIMITER
     * 
     * @param pArguments
     *            the string representing a list of optional arguments
     */
    public void setArguments(String pArguments) {
        myArgumentList = createList(pArguments);
    }
    
    /**
     * Sets the argument list.
     * 
     * @param pArgumentsList
     *            the Vector representing a list of argument string objects for
     *            this rule.
     */
    public void setArguments(Vector pArgumentsList) {
        // Stores the caller's Vector itself. Later changes by either side are seen by both.
        myArgumentList = pArgumentsList;
    }
    
    /**
     * Sets the String for the command used for executing the program.
     * 
     * @param pCommand
     *            the command string
     */
    public void setCommand(String pCommand) {
        myCommand = pCommand;
    }
    
    /**
     * Sets the environment list from a string containing arguments separated by
     * DELIMITER
     * 
     * @param pEnvironments
     *            the string representing a list of environment settings
     */
    public void setEnvironment(String pEnvironments) {
        // Same parsing rules as setArguments. See createList.
        myEnvironmentList = createList(pEnvironments);
    }
    
    /**
     * Sets the environment list.
     * 
     * @param pEnvironmentsList
     *            the Vector representing a list of environment settings object
     *            for this rule.
     */
    public void setEnvironment(Vector pEnvironmentsList) {
        myEnvironmentList = pEnvironmentsList;
    }
    
    /**
     * Sets the excluded argument list from a string containing argument
     * separated by DELIMITER
     * 
     * @param pExcludedArguments
     *            the string representing a list of optional arguments
     */
    public void setExcludedArguments(String pExcludedArguments) {
        
        myExcludedArgumentList = createList(pExcludedArguments);
    }
    
    /**
     * Sets the excluded argument list.
     * 
     * @param pExcludedArgumentsList
     *            the Vector representing a list of argument string objects for
     *            this rule.
     */
    public void setExcludedArguments(Vector pExcludedArgumentsList) {
        myExcludedArgumentList = pExcludedArgumentsList;
    }
    
    /**
     * Sets the excluded environment list from a string containing environment
     * settings separated by DELIMITER
     * 
     * @param pExcludedEnvironments
     *            the string representing a list of excluded environment settings
     */
    public void setExcludedEnvironments(String pExcludedEnvironments) {
        myExcludedEnvironmentList = createList(pExcludedEnvironments);
    }
    
    /**
     * Sets the excluded environments list.
     * 
     * @param pExcludedEnvironmentsList
     *            the Vector representing a list of environment setting objects
     *            for this rule.
     */
    public void setExcludedEnvironments(Vector pExcludedEnvironmentsList) {
        myExcludedEnvironmentList = pExcludedEnvironmentsList;
    }
    
    /**
     * Sets the String for the kernel calibration option and file automapping
     * option.
     * 
     * @param pKernelOption
     *            the option string: "0" = kernel only, "1" = file only,
     *            "2" = kernel and file
     */
    public void setKernelFileOption(String pKernelOption) {
        myKernelFileOption = pKernelOption;
    }
    
    /**
     * Sets the locale to be used for displaying the rule
     * 
     * @param pLocale
     *            the locale string
     */
    public void setLocale(String pLocale) {
        myLocale = pLocale;
    }
    
    /**
     * Sets the String pathname for the program
     * 
     * @param pPathName
     *            the string pathname for the program
     */
    public void setPathName(String pPathName) {
        myPathName = pPathName;
    }
    
    /**
     * Sets the value for selected process strength.
     * 
     * @param pProcessStrength
     *            the string representation of the process strength
     */
    public void setProcessStrength(String pProcessStrength) {
        myProcessStrength = pProcessStrength;
    }
    
    /**
     * Sets the rule number for this rule. A rule number uniquely identifies a
     * rule: two rules with the same number are equal.
     * 
     * @param pRuleNumber
     *            the new rule number
     */
    public void setRuleNumber(String pRuleNumber) {
        // Numbers should be decimal text in the range MIN_RULE_NUMBER to MAX_RULE_NUMBER, because
        // compareTo parses them.
        myRuleNumber = pRuleNumber;
    }
    
    /**
     * Sets the value for selected rule strength.
     * 
     * @param pRuleStrength
     *            the string representation of the rule strength
     */
    public void setRuleStrength(String pRuleStrength) {
        myRuleStrength = pRuleStrength;
    }
    
    /**
     * Converts a Rule to a string.
     */
    public String toString() {
        
        String aStr = "App=" + getApplication();
        aStr += "Arguments =";
        for (int i = 0; i < this.getArgumentCount(); i++) {
            // Each item gets ";" in front, so ["-a", "-b"] gives "Arguments =;-a;-b".
            aStr += ";" + this.getArgument(i);
        }
        aStr += "\n";
        aStr += "Command =" + this.getCommand();
        aStr += "Environments =";
        
        for (int i = 0; i < this.getEnvironmentCount(); i++) {
            aStr += ";" + this.getEnvironment(i);
        }
        aStr += "\n";
        
        aStr += "Excluded Arguments =";
        // Uses the getters that check for null, so this works on rules whose excluded lists were
        // never set.
        aStr += this.getExcludedArguments();
        aStr += "\n";
        
        aStr += "Excluded Environments =";
        aStr += this.getExcludedEnvironments();
        aStr += "\n";
        
        aStr += "Path Name =" + this.getPathName();
        aStr += "Post Strength =" + this.getProcessStrength();
        
        aStr += "Rule Number =" + this.getRuleNumber();
        aStr += "Rule Strength =" + this.getRuleStrength();
        aStr += "Rule Option =" + this.getKernelFileOption();
        return aStr;
    }
    
}
