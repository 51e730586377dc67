/*
 * Encodes an application rule for the node at a given path as a set-value packet. After the path
 * field, each rule part is written as a pair: an index field carrying the data index that
 * PacketUtilities picks for the value, then the value itself under a code naming that part.
 * Application and key are always sent. Rule number, command, rule strength and process strength
 * are sent only when not empty. Then every argument, environment, excluded argument and excluded
 * environment entry follows, in that order, and the size is refreshed once after the last field.
 */
package com.fendevex.armtech.gui.packet;

import com.fendevex.armtech.gui.panels.applicationrules.Rule;

/**
 * Set an application rule on the given node.
 */
public class V_SetAppRule
extends V_SetValue {
   
   public V_SetAppRule(String pathName, Rule rule) {
      super(new PacketHeader(
         32, 
         5, 
         0, 
         0, 
         255, 
         0, 
         0L));
      
      myFieldList.add(new PacketField(37, new T_String(pathName)));
      
      // One PacketUtilities instance converts every value here, and each getPacketData result
      // supplies both fields of its pair, so index and data always match.
      PacketUtilities utilities = new PacketUtilities();
      PacketUtilities.Data applicationData = utilities.getPacketData(rule.getApplication());
      myFieldList.add(new PacketField(42, new T_Int_S32(applicationData.getDataIndex())));
      myFieldList.add(new PacketField(101, applicationData.getPacketFieldData()));
      
      PacketUtilities.Data keyData = utilities.getPacketData(rule.getPathName());
      myFieldList.add(new PacketField(42, new T_Int_S32(keyData.getDataIndex())));
      myFieldList.add(new PacketField(100, keyData.getPacketFieldData()));
      
      // The optional getters are compared with an empty string, so each must be non-null or this
      // throws NullPointerException. An empty value drops both fields of its pair.
      if (!rule.getRuleNumber().equals("")) {
         PacketUtilities.Data numberData = utilities.getPacketData(rule.getRuleNumber());
         myFieldList.add(new PacketField(42, new T_Int_S32(numberData.getDataIndex())));
         myFieldList.add(new PacketField(102, numberData.getPacketFieldData()));
      }
      
      if (!rule.getCommand().equals("")) {
         PacketUtilities.Data commandData = utilities.getPacketData(rule.getCommand());
         myFieldList.add(new PacketField(42, new T_Int_S32(commandData.getDataIndex())));
         myFieldList.add(new PacketField(103, commandData.getPacketFieldData()));
      }
      
      if (!rule.getRuleStrength().equals("")) {
         PacketUtilities.Data ruleStrengthData = utilities.getPacketData(rule.getRuleStrength());
         myFieldList.add(new PacketField(42, new T_Int_S32(ruleStrengthData.getDataIndex())));
         myFieldList.add(new PacketField(104, ruleStrengthData.getPacketFieldData()));
      }
      
      if (!rule.getProcessStrength().equals("")) {
         PacketUtilities.Data processData = utilities.getPacketData(rule.getProcessStrength());
         myFieldList.add(new PacketField(42, new T_Int_S32(processData.getDataIndex())));
         myFieldList.add(new PacketField(105, processData.getPacketFieldData()));
      }
      // List entries keep their getter's index order, and a count of zero adds nothing. Example:
      // two arguments and one environment give two pairs with code 106, then one pair with code
      // 107.
      for (int i = 0; i < rule.getArgumentCount(); i = i + 1) {
         PacketUtilities.Data environmentData1 = utilities.getPacketData(rule.getArgument(i));
         myFieldList.add(new PacketField(42, new T_Int_S32(environmentData1.getDataIndex())));
         myFieldList.add(new PacketField(106, environmentData1.getPacketFieldData()));
      }
      for (int i = 0; i < rule.getEnvironmentCount(); i = i + 1) {
         PacketUtilities.Data environmentData1 = utilities.getPacketData(rule.getEnvironment(i));
         myFieldList.add(new PacketField(42, new T_Int_S32(environmentData1.getDataIndex())));
         myFieldList.add(new PacketField(107, environmentData1.getPacketFieldData()));
      }
      for (int i = 0; i < rule.getExcludedArgumentCount(); i = i + 1) {
         PacketUtilities.Data environmentData1 = utilities.getPacketData(rule.getExcludedArgument(i));
         myFieldList.add(new PacketField(42, new T_Int_S32(environmentData1.getDataIndex())));
         myFieldList.add(new PacketField(108, environmentData1.getPacketFieldData()));
      }
      for (int i = 0; i < rule.getExcludedEnvironmentCount(); i = i + 1) {
         PacketUtilities.Data environmentData1 = utilities.getPacketData(rule.getExcludedEnvironment(i));
         myFieldList.add(new PacketField(42, new T_Int_S32(environmentData1.getDataIndex())));
         myFieldList.add(new PacketField(109, environmentData1.getPacketFieldData()));
      }
      revalidateSize();
   }
}
