-- Sample plug-in served by the backend stand-in.
local strings = {}

function strings.startsWith(s, prefix)
  return s:sub(1, #prefix) == prefix
end

return strings
